/*
 * Finishes the location detail screen with result code 123, the same code that
 * LocationViewActivity passes on by finishing itself when a child returns it.
 */
package com.ls.location;

import android.view.View;

final class DoneClickListener implements View.OnClickListener
{
    final LocationViewActivity activity;

    DoneClickListener(LocationViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.setResult(123);
        activity.finish();
    }
}
