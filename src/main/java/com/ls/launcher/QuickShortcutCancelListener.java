/*
 * Dialog button handler holding a QuickShortcut but doing nothing on click, so the shortcut stays
 * as it was.
 */
package com.ls.launcher;

import android.content.DialogInterface;

final class QuickShortcutCancelListener implements DialogInterface.OnClickListener {
	QuickShortcutCancelListener(QuickShortcut shortcut) {
		this.shortcut = shortcut;
	}

	final QuickShortcut shortcut;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Intentionally empty
	}
};
