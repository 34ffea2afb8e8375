/*
 * Dialog button handler with an empty body, so pressing the button changes no data or screen
 * state.
 */
package com.ls.location;

import android.content.DialogInterface;

final class AddLocationNoOpListener implements DialogInterface.OnClickListener {
    final AddNewLocation activity;

    AddLocationNoOpListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
