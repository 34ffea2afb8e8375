/*
 * Applies the ringer volume picked in an ItemPickerDialog when that dialog is cancelled, which
 * happens on a row tap and on dismissal alike. It turns the selected item's id into a
 * RingerVolume, stores it on the situation and shows that volume's title in the value view.
 */
package com.ls.locker.ui.situations;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.situation.Situation;

final class RingerDialogCancelListener implements DialogInterface.OnCancelListener {

    final RingerDialogClickListener parent;

    private final ItemPickerDialog dialog;
    private final Situation situation;
    private final TextView valueView;

    RingerDialogCancelListener(
                               RingerDialogClickListener parent,
                               ItemPickerDialog dialog,
                               Situation situation,
                               TextView valueView) {
        this.parent = parent;

        this.dialog = dialog;
        this.situation = situation;
        this.valueView = valueView;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A null selection means the dialog was dismissed, and the situation is left unchanged.
        if (this.dialog.getSelectedItem() != null) {
            // Ringer item ids must be values that fromValue accepts once narrowed from long to int.
            RingerVolume volume = RingerVolume.fromValue((int)this.dialog.getSelectedItem().getItemId());
            situation.setRingerVolume(volume);
            // The resources come from the activity held by the click listener that built this
            // listener.
            valueView.setText(parent.activity.getResources().getString(volume.getTitleRes()));
        }
    }
}
