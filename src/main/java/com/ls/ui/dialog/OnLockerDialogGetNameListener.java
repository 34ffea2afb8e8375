/*
 * Receives the name typed into LockerSetNameDialog when set is pressed.
 */
package com.ls.ui.dialog;

public interface OnLockerDialogGetNameListener {

	void onNameSelected(String name);
}
