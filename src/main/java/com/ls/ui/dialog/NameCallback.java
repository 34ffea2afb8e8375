package com.ls.ui.dialog;

/**
 * Receives the name typed into a name dialog.
 */
public interface NameCallback {

	void onNameSet(String name);

}
