/*
 * Dialog button handler that passes three empty strings to the QuickShortcut's setShortcut.
 */
package com.ls.launcher;

import android.content.DialogInterface;

final class QuickShortcutClickListener implements DialogInterface.OnClickListener {
	QuickShortcutClickListener(QuickShortcut shortcut) {
		this.shortcut = shortcut;
	}

	final QuickShortcut shortcut;

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		shortcut.setShortcut("", "", "");
	}
};
