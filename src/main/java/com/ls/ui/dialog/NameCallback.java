package com.ls.ui.dialog;

/**
 * Receives the name typed into a name dialog. It is the OnLockerDialogGetNameListener of
 * LockerSetNameDialog under another name, so the dialog's onNameSelected hands on to onNameSet.
 */
public interface NameCallback extends OnLockerDialogGetNameListener {

	void onNameSet(String name);

	default void onNameSelected(String name) {
		onNameSet(name);
	}

}
