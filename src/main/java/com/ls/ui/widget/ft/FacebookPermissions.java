package com.ls.ui.widget.ft;

/**
 * Permissions passed to the login request in ViewFacebook.requestLogin.
 */
public final class FacebookPermissions {

	/**
	 * List of permissions which widget require
	 */
	public static final String publishPermissions[] = {
		"publish_stream"
	};
}
