/*
 * Click handler that passes the Facebook view and its message EditText to
 * ViewFacebook.postFromInput, so the text is read when the click happens.
 */
package com.ls.ui.widget.ft;

import android.view.View;
import android.widget.EditText;

final class FacebookPostClickListener implements View.OnClickListener {
    private final EditText editText;

    final ViewFacebook owner;

    FacebookPostClickListener(ViewFacebook owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        ViewFacebook.postFromInput(owner, editText);
    }
}
