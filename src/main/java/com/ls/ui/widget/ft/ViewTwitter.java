/*
 * A screen for writing a tweet. onCreate builds a TwitterAuthManager, themes its views from the
 * current situation's skin, watches the text with a TweetLengthWatcher and wires the post and
 * switch buttons. The options menu offers a log out that wipes the saved token.
 */
package com.ls.ui.widget.ft;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.locker.domain.situation.Situation;
import com.ls.skincache.SkinManager;

public class ViewTwitter extends Activity {
	TwitterAuthManager twitterAuth;
	SkinManager themeLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter);
		// TwitterPostClickListener reads this field at click time, so the manager replaced on log
		// out is the one used next.
		twitterAuth = new TwitterAuthManager(this);
		Situation situation = SituationsHelper.getSituation(this);
		SkinService service = new SkinService();
		Skin skin = service.get(situation.getSkinId());
		themeLoader = SkinManager.obtain(this, skin.getName(), skin.getType(), "White Frost");
		LinearLayout main_bg = (LinearLayout) findViewById(R.id.ft_widget_main_bg);
		ImageButton changestate = (ImageButton) findViewById(R.id.btn_wdg_changeState);
		EditText message = (EditText) findViewById(R.id.editTxt_twitterMessage);
		Button postsubmit = (Button) findViewById(R.id.btn_postTwit);

		themeLoader.loadImage("ft_widget_twitter_icon.png", new TwitterImageButtonCallback(this, changestate));
		themeLoader.loadImage("ft_widget_main_bg.9.png", new TwitterLayoutBackgroundCallback(this, main_bg));
		themeLoader.loadImage("ft_widget_input_bg.9.png", new TwitterTextBackgroundCallback(this, message));
		themeLoader.loadImage("ft_widget_enter_active.png", new TwitterButtonStateCallback(this, postsubmit));

		// This is the same field as message above, looked up again for the watcher and the post
		// listener.
		final EditText input = (EditText) findViewById(R.id.editTxt_twitterMessage);
		input.addTextChangedListener(new TweetLengthWatcher(this, input));

		Button postValue = (Button) findViewById(R.id.btn_postTwit);
		postValue.setOnClickListener(new TwitterPostClickListener(this, input));

		final ImageButton changeState = (ImageButton) findViewById(R.id.btn_wdg_changeState);
		changeState.setOnClickListener(new TwitterStateClickListener(this, changeState));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0x1012 is matched in onOptionsItemSelected.
		menu.add(0, 0x1012, 0, "Log Out").setIcon(android.R.drawable.ic_menu_add);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0x1012) {

			SharedPreferences prefs = getApplicationContext().getSharedPreferences(TwitterAuthManager.PREFERENCE_NAME, MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			// Clearing the whole file removes both the token and the secret, so the next
			// startLogin goes through the PIN steps.
			edit.clear();
			edit.commit();
			// The client still holds the old token, which would refuse a new login.
			twitterAuth = new TwitterAuthManager(this);
		}
		return super.onOptionsItemSelected(item);
	}
}
