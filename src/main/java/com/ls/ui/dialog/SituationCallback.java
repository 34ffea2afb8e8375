package com.ls.ui.dialog;

/**
 * Receives the id of the row picked in a ListDialog.
 */
public interface SituationCallback {

	void onSituationSelected(long id);

}
