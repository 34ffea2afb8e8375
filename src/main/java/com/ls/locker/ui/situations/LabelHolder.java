/*
 * Holds a row's label TextView, tied to the PickerAdapter passed in.
 */
package com.ls.locker.ui.situations;

import android.widget.TextView;

final class LabelHolder 
{
    final PickerAdapter parent;
    TextView label;

    LabelHolder(PickerAdapter parent)
    {
        this.parent = parent;
    }
}
