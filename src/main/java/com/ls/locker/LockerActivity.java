package com.ls.locker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.vending.licensing.LicenseChecker;
import com.ls.devicesettings.HelpActivity;
import com.ls.devicesettings.SettingsList;
import com.ls.launcher.SituationsHelper;
import com.ls.location.LocationListActivity;
import com.ls.locker.inapppurchase.SkinPurchaseActivity;
import com.ls.locker.ui.situations.SituationsList;
import com.ls.ui.dialog.TutorialDialog;
import com.ls.ui.widget.planner.ViewTimeRangeActivity;
import com.ls.util.LockerPrefs;

/**
 * The main screen: the lock on/off check box, the buttons to the app's screens and the first-run
 * tutorial offer. The licence is checked in the background each time the screen is created.
 */
public class LockerActivity extends Activity {

	/**
	 * Dialog shown when the licence check denies access; its button finishes the activity.
	 */
	static final int DIALOG_NOT_LICENSED = 456;

	private final Handler handler = new Handler();

	private TextView statusText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.view_main);

		// LockToggleThread uses the keyguard lock, so it is created before the box can change.
		KeyguardHelper.INSTANCE.initKeyguard(getApplicationContext());

		statusText = (TextView) findViewById(R.id.txt_lock_status);
		CheckBox lockBox = (CheckBox) findViewById(R.id.chk_lock);
		boolean enabled = LockerPrefs.isLockerEnabled(this);
		lockBox.setChecked(enabled);
		updateStatusText(enabled);
		lockBox.setOnCheckedChangeListener(new LockToggleListener(this, KeyguardHelper.INSTANCE));
		findViewById(R.id.lock_row).setOnClickListener(new CheckBoxToggleClickListener(this, lockBox));
		findViewById(R.id.textTitle).setOnClickListener(new NoOpClickListener(this));

		findViewById(R.id.btn_situations).setOnClickListener(new LockerActivityClickListener(this));
		findViewById(R.id.btn_places).setOnClickListener(new LockerActivityClickListenerM(this));
		findViewById(R.id.btn_planner).setOnClickListener(new LockerActivityClickListenerN(this));
		findViewById(R.id.btn_skins).setOnClickListener(new LockerActivityClickListenerO(this));
		findViewById(R.id.btn_editor).setOnClickListener(new LockerActivityClickListenerP(this));
		findViewById(R.id.btn_settings).setOnClickListener(new LockerActivityClickListenerQ(this));
		findViewById(R.id.btn_help).setOnClickListener(new LockerActivityClickListenerR(this));

		offerTutorial();
		checkLicense();
	}

	/**
	 * Shows whether the lock is on.
	 */
	void updateStatusText(boolean enabled) {
		statusText.setText(enabled ? R.string.lock_status_on : R.string.lock_status_off);
	}

	/**
	 * On the first start only, offers the long tour (confirm) or the short one (cancel).
	 */
	private void offerTutorial() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		if (!prefs.getBoolean("tutorial_offered", false)) {
			prefs.edit().putBoolean("tutorial_offered", true).commit();
			TutorialDialog dialog = new TutorialDialog(this);
			dialog.setText(R.string.settings_tutorial);
			dialog.setMessageText(this, R.string.settings_tutorial_desc);
			dialog.setOkSolid(R.string.yes, new TutorialConfirmClickListener(this, dialog));
			dialog.setOkImpatiant(R.string.no, new TutorialCancelClickListener(this, dialog));
			dialog.show();
		}
	}

	/**
	 * The title-bar spinner shows while the check runs; LicenseResultCallback ends it.
	 */
	private void checkLicense() {
		setProgressBarIndeterminateVisibility(true);
		new LicenseChecker().checkAccess(new LicenseResultCallback(this, (byte) 0));
	}

	/**
	 * Called after every licence result, possibly off the UI thread: hides the spinner there.
	 */
	static void hideProgress(LockerActivity activity) {
		activity.handler.post(new ProgressIndicatorHider(activity));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_NOT_LICENSED) {
			return new AlertDialog.Builder(this).setTitle(R.string.attention).setMessage(R.string.dont_allow)
					.setCancelable(false).setPositiveButton(android.R.string.ok, new FinishOnClickListener(this))
					.create();
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Opens the situation list.
	 */
	static void openSituations(LockerActivity activity) {
		activity.startActivity(new Intent(activity, SituationsList.class));
	}

	/**
	 * Opens the places list.
	 */
	static void openPlaces(LockerActivity activity) {
		activity.startActivity(new Intent(activity, LocationListActivity.class));
	}

	/**
	 * Opens the weekly planner.
	 */
	static void openPlanner(LockerActivity activity) {
		activity.startActivity(new Intent(activity, ViewTimeRangeActivity.class));
	}

	/**
	 * Opens the skin shop.
	 */
	static void openSkinShop(LockerActivity activity) {
		activity.startActivity(new Intent(activity, SkinPurchaseActivity.class));
	}

	/**
	 * Opens the lock-screen editor, on the current situation.
	 */
	static void openEditor(LockerActivity activity) {
		SituationsHelper.openSituationEditor(null, activity);
	}

	/**
	 * Opens the settings menu.
	 */
	static void openSettings(LockerActivity activity) {
		activity.startActivity(new Intent(activity, SettingsList.class));
	}

	/**
	 * Opens the help topics.
	 */
	static void openHelp(LockerActivity activity) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
	}
}
