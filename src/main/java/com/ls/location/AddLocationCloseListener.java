/*
 * Close-button handler that ends AddNewLocation with result code 123 instead of a standard Android
 * result.
 */
package com.ls.location;

import android.view.View;

final class AddLocationCloseListener implements View.OnClickListener {
    final AddNewLocation activity;

    AddLocationCloseListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(123);
        this.activity.finish();
    }
}
