/*
 * Forwards each click to the static TimeRefiner.refine, passing the stored refiner and the clicked
 * view.
 */
package com.ls.ui.widget.timeselector;

import android.view.View;

final class RefinerClickListener implements View.OnClickListener
{
    final TimeRefiner refiner;


    RefinerClickListener(TimeRefiner refiner)
    {
        this.refiner = refiner;
    }

    @Override
    public final void onClick(View view)
    {
        TimeRefiner.refine(this.refiner, view);
    }
}
