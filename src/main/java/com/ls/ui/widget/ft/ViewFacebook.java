/*
 * A screen for writing a message to post to Facebook. onCreate themes its views from the current
 * situation's skin, creates facebookClient and wires the post and switch buttons. The first
 * onResume then calls requestLogin. postFromInput starts a SendMessageTask, and postToWall either
 * posts the message to me/feed or calls requestLogin. The a callbacks implemented here show a
 * toast and finish with RESULT_CANCELED, except the Bundle one, which does nothing.
 */
package com.ls.ui.widget.ft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.locker.domain.situation.Situation;
import com.ls.skincache.SkinManager;

import java.io.IOException;
import java.net.MalformedURLException;

public class ViewFacebook extends Activity implements com.a.a.d {
	com.a.a.b facebookClient;
	private boolean firstResume = true;
	SkinManager themeLoader;

	/**
	 * Broadcasts changeStateAction so the widget flips to its other mode, opens ViewTwitter, and
	 * ends this screen with RESULT_OK and no transition animation.
	 */
	static void switchToTwitter(ViewFacebook facebook) {
		Intent intent = new Intent();
		intent.setAction(WidgetActions.changeStateAction);
		// Since Android 8 a manifest receiver gets only broadcasts aimed at its package.
		intent.setPackage(facebook.getPackageName());
		facebook.sendBroadcast(intent);
		facebook.startActivity(new Intent(facebook, ViewTwitter.class));
		facebook.setResult(Activity.RESULT_OK);
		facebook.finish();
		facebook.overridePendingTransition(0, 0);
	}

	static void postFromInput(ViewFacebook facebook, EditText input) {
		String message = input.getText().toString();
		// Only non-empty text starts a SendMessageTask. Whitespace alone still counts as text
		// here.
		if (message != null && !message.equals("")) {
			new SendMessageTask(facebook, message, facebook, input).execute(new Void[0]);
		}
	}

	static void postToWall(ViewFacebook facebook, String message) {
		// When facebookClient.a() returns false, the message is dropped here and requestLogin runs
		// instead.
		if (facebook.facebookClient.a()) {
			Bundle params = new Bundle();
			params.putString("message", message);
			try {
				// Sends the message in a Bundle to the me/feed path with POST. An IOException is
				// only logged, so this method reports no failure.
				facebook.facebookClient.a("me/feed", params, "POST");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			facebook.requestLogin();
		}
	}

	void showToast(String msg) {
		Context context = getApplicationContext();
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	final void requestLogin() {
		// Does nothing when facebookClient.a() returns true. Otherwise it passes this activity, as
		// both activity and listener, along with the publish permissions.
		if (!facebookClient.a())
			facebookClient.a(this, FacebookPermissions.publishPermissions, this);
	}

	// Callbacks of the Facebook login dialog
	@Override
	public final void a() {
		showToast("Wall post cancelled!");
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * Left empty, so with this callback the screen stays open.
	 */
	@Override
	public final void a(Bundle values) {
	}

	@Override
	public final void a(com.a.a.a_2 exception) {
		showToast("Failed to post to wall!");
		exception.printStackTrace();
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public final void a(com.a.a.e exception) {
		showToast("Authentication with Facebook failed!");
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook);

		Situation situation = SituationsHelper.getSituation(this);
		SkinService service = new SkinService();
		Skin skin = service.get(situation.getSkinId());
		// Obtained anew on each create; the four images below are applied by their callbacks as
		// each one loads.
		themeLoader = SkinManager.obtain(this, skin.getName(), skin.getType(), "White Frost");

		LinearLayout main_bg = (LinearLayout) findViewById(R.id.ft_widget_main_bg);
		ImageButton changestate = (ImageButton) findViewById(R.id.btn_wdg_changeState);
		EditText message = (EditText) findViewById(R.id.editTxt_facebookMessage);
		Button postsubmit = (Button) findViewById(R.id.btn_post);

		themeLoader.loadImage("ft_widget_facebook_icon.png", new FacebookImageButtonCallback(this, changestate));
		themeLoader.loadImage("ft_widget_main_bg.9.png", new FacebookLayoutBackgroundCallback(this, main_bg));
		themeLoader.loadImage("ft_widget_input_bg.9.png", new FacebookTextBackgroundCallback(this, message));
		themeLoader.loadImage("ft_widget_enter_active.png", new FacebookButtonStateCallback(this, postsubmit));

		facebookClient = new com.a.a.b("YOUR_FACEBOOK_APP_ID");

		// These lookups return the same message field and post button that were themed above.
		EditText input = (EditText) findViewById(R.id.editTxt_facebookMessage);
		Button postButton = (Button) findViewById(R.id.btn_post);
		postButton.setOnClickListener(new FacebookPostClickListener(this, input));

		ImageButton changeState = (ImageButton) findViewById(R.id.btn_wdg_changeState);
		changeState.setOnClickListener(new FacebookStateClickListener(this, changeState));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item id is the char 'S', which onOptionsItemSelected matches.
		final MenuItem logout = menu.add(Menu.NONE, 'S', Menu.NONE, "Log Out");
		logout.setIcon(android.R.drawable.ic_menu_add);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 'S') {
			// Log out runs only when facebookClient.a() returns true. Afterward, whether it
			// succeeded or threw, requestLogin is called again.
			if (facebookClient.a()) {
				try {
					facebookClient.a(this);
					showToast("lougouted");
				} catch (MalformedURLException e) {
					e.printStackTrace();
					showToast("Log out failed!");
				} catch (IOException e) {
					e.printStackTrace();
					showToast("Log out failed!");
				}
				requestLogin();
			} else {
				showToast("First sign in..");
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// firstResume limits the automatic login request to the first resume of this instance;
		// later resumes do not repeat it.
		if (firstResume) {
			requestLogin();
			firstResume = false;
		}
	}
}
