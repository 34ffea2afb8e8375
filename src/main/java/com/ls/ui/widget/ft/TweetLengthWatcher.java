/*
 * Caps an EditText at 140 characters. beforeTextChanged saves the text as it was before each edit,
 * and onTextChanged puts that text back when the new text is too long.
 */
package com.ls.ui.widget.ft;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class TweetLengthWatcher implements TextWatcher {
    private final EditText editText;
    String previousText;

    final ViewTwitter owner;

    TweetLengthWatcher(ViewTwitter owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i1, int j1, int k1) {
        previousText = charsequence.toString();
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i1, int j1, int k1) {
        // Reverts any edit that exceeds the 140 character tweet limit
        if (charsequence.length() > 140) {
            // setText triggers this watcher again, but the restored text is within the limit, so
            // it goes no further.
            editText.setText(previousText);
            // i1 is the start of the changed range, so the cursor goes back to where the rejected
            // text was typed.
            editText.setSelection(i1);
        }
    }
}
