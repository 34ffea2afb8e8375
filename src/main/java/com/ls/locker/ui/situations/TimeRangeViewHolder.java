/*
 * Caches a time-range row's label and remove button; TimeRangeAdapter stores it as the row's tag.
 */
package com.ls.locker.ui.situations;

import android.view.View;
import android.widget.TextView;

final class TimeRangeViewHolder
{
    TextView label;
    View removeButton;

    TimeRangeViewHolder()
    {
    }
}
