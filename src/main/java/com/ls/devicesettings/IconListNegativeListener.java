/*
 * Dialog button handler bound to IconList with an empty onClick body; pressing that button runs no
 * code here.
 */
package com.ls.devicesettings;

import android.content.DialogInterface;

final class IconListNegativeListener implements DialogInterface.OnClickListener {
	final IconList list;

	IconListNegativeListener(IconList list) {
		this.list = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
	}
}
