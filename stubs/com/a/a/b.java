/*
 * Stand-in for the obfuscated Facebook SDK's client (ProGuard name com.a.a.b), which is not served.
 * Sign-in is a service that is not rebuilt here: authorize grants a local session at once and tells
 * the listener so; there is no network. Requests made in a session are recorded (posted());
 * without a session they are refused. Logout ends the session.
 */
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {

	private static final List<Bundle> posted = new CopyOnWriteArrayList<Bundle>();

	private final String appId;
	private String accessToken;

	public b(String appId) {
		this.appId = appId;
	}

	/**
	 * Whether a session is open.
	 */
	public boolean a() {
		return accessToken != null;
	}

	/**
	 * Authorize: opens a session for the given permissions and hands its values to the listener.
	 */
	public void a(Activity activity, String[] permissions, d listener) {
		accessToken = appId + "|" + String.join(",", permissions) + "|" + System.nanoTime();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.a(values);
	}

	/**
	 * Graph request: records the path, method and parameters.
	 */
	public void a(String path, Bundle parameters, String method) throws IOException {
		if (accessToken == null) {
			throw new IOException("no session");
		}
		Bundle request = new Bundle(parameters);
		request.putString("path", path);
		request.putString("method", method);
		posted.add(request);
	}

	/**
	 * Logout: ends the session.
	 */
	public void a(Context context) throws IOException {
		accessToken = null;
	}

	/**
	 * The requests made so far, each with its parameters, "path" and "method".
	 */
	public static List<Bundle> posted() {
		return posted;
	}
}
