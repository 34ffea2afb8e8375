/*
 * Opens the locker screen from the location detail screen's home button through
 * ButtonBar.startLocker; the detail screen is not finished.
 */
package com.ls.location;

import android.view.View;

final class HomeClickListener implements View.OnClickListener
{
    final LocationViewActivity activity;

    HomeClickListener(LocationViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ButtonBar.startLocker(activity);
    }
}
