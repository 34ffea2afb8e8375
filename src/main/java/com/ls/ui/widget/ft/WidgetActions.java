/*
 * Action strings the widget provider matches when its own region taps and the activities' switch
 * broadcasts arrive.
 */
package com.ls.ui.widget.ft;

public final class WidgetActions {

	public static String postButtonAction = "PostButtonClicked";
	public static String enterPostAction = "EnterPostClicked";
	public static String enterChangeStateAction = "EnterChangeState";
	public static String changeStateAction = "ChangeState";

}
