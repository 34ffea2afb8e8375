package com.ls.locker.ui.situations;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ls.locker.domain.settings.TimeoutOption;
import com.ls.locker.domain.situation.Situation;

/**
 * Runs on every cancel, because both a tapped item and the dismiss button end with cancel().
 */
final class TimeOutDialogCancelListener implements DialogInterface.OnCancelListener {

    final TimeOutDialogClickListener parent;

    private final ItemPickerDialog dialog;
    private final Situation situation;
    private final TextView valueView;

    TimeOutDialogCancelListener(
                                TimeOutDialogClickListener parent,
                                ItemPickerDialog dialog,
                                Situation situation, TextView valueView) {
        this.parent = parent;

        this.dialog = dialog;
        this.situation = situation;
        this.valueView = valueView;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        // If the person cancels out of the dialog, don't do anything
        if (this.dialog.getSelectedItem() != null) {

            // Timeout item ids must be millisecond values that fit in an int, since the
            // long id is narrowed before fromMillis.
            TimeoutOption option = TimeoutOption.fromMillis((int)this.dialog.getSelectedItem().getItemId());
            situation.setTimeout(option);
            // The label is updated after the situation, so both show the same option.
            valueView.setText(parent.activity.getResources().getString(option.getTitleRes()));
        }
    }
}
