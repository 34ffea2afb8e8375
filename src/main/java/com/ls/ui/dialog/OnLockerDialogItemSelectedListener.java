/*
 * Receives the Displayable id of the row tapped in LockerDialog.
 */
package com.ls.ui.dialog;

public interface OnLockerDialogItemSelectedListener {
	
	void onItemSelected(long id);

}
