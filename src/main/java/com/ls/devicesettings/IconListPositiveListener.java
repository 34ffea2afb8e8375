/*
 * Dialog button handler that passes the IconList context to
 * ScreenIntentReceiver.showLockerIfActive when pressed; the button index argument is not used.
 */
package com.ls.devicesettings;

import android.content.DialogInterface;

import com.ls.locker.ScreenIntentReceiver;

final class IconListPositiveListener implements DialogInterface.OnClickListener {
	final IconList list;

	IconListPositiveListener(IconList list) {
		this.list = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		ScreenIntentReceiver.showLockerIfActive(list);
	}
}
