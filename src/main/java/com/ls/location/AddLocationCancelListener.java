/*
 * Cancel-button handler that ends AddNewLocation, reporting RESULT_CANCELED to the activity that
 * started it.
 */
package com.ls.location;

import android.app.Activity;
import android.view.View;

final class AddLocationCancelListener implements View.OnClickListener {
    final AddNewLocation activity;

    AddLocationCancelListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result is set before finish so that the caller receives it.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
