/*
 * Wizard that shows the situation editor screens as four tabs, with prior, next and save buttons,
 * all within one database transaction. onCreate loads or creates the situation, begins the
 * transaction and saves a new situation so it has an id. It then adds tabs for name, phone
 * settings, skin and UI type, in that order. Saving pulls each open tab's inputs into the wizard's
 * situation through applySituation and saves it. The wizard commits if the name is non-blank and
 * cancels otherwise. Back asks for confirmation, and cancelling ends the transaction unmarked and
 * deletes the situation's favorites.
 */
package com.ls.locker.ui.situations;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.database.DatabaseManager;
import com.ls.locker.database.SituationDefaults;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.facade.SituationFacade;

public class AddSituationTabbedWizard extends TabActivity {
	
	private Situation situation;
	private SituationFacade situationRepo;
	private DatabaseManager editSession;
	
	private View addWizardTab(TabHost host, String tag, int imageId,
			boolean isFirst, boolean isLast) {
		// The 12dp overlap is converted to pixels; e.g. density 2.0 gives 24, used as a negative
		// left margin so each indicator after the first overlaps the one before.
		int pixelWidth = (int) (12 * getResources().getDisplayMetrics().density);
		TabHost.TabSpec spec = host.newTabSpec(tag);
		ImageView iv = new ImageView(this);

		LinearLayout.LayoutParams p;
		if (isFirst) {
			iv.setBackgroundResource(R.drawable.wiz_step1_bg_selector);
			p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.24375f);
			p.setMargins(0, 0, 0, 0);
		} else if (isLast) {
			iv.setBackgroundResource(R.drawable.wiz_step5_bg_selector);
			p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.2041f);
			p.setMargins(-pixelWidth, 0, 0, 0);
		} else {
			iv.setBackgroundResource(R.drawable.wiz_step234_bg_selector);
			p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.24375f);
			p.setMargins(-pixelWidth, 0, 0, 0);
		}

		iv.setLayoutParams(p);
		iv.setImageResource(imageId);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setPadding(0, 0, 0, 0);
		spec.setIndicator(iv);

		Intent intent;

		// The tag selects the editor class, and an unknown tag falls back to the name editor.
		// Every tab hides its title, and only the UI tab also gets wizzard_launch_key.
		if (tag
				.contentEquals("com.ls.locker.name_selecting_action")) {
			intent = new Intent(this, SituationManualNameActivity.class);
			intent.putExtra("situation_id_key",
					situation.getId());
			intent.putExtra("show title", false);
			spec.setContent(intent);
			host.addTab(spec);
		} else if (tag
				.contentEquals("com.ls.locker.ui_type_selecting_action")) {
			intent = new Intent(this, SituationManualUIActivity.class);
			intent.putExtra("situation_id_key",
					situation.getId());
			intent.putExtra("show title", false);
			intent.putExtra("wizzard_launch_key", true);
			spec.setContent(intent);
			host.addTab(spec);
		} else if (tag
				.contentEquals("com.ls.locker.skin_selecting_action")) {
			intent = new Intent(this, SituationManualSkinActivity.class);
			intent.putExtra("situation_id_key",
					situation.getId());
			intent.putExtra("show title", false);
			spec.setContent(intent);
			host.addTab(spec);
		} else if (tag
				.contentEquals("com.ls.locker.time_selecting_action")) {
			intent = new Intent(this, SituationManualTimeActivity.class);
			intent.putExtra("situation_id_key",
					situation.getId());
			intent.putExtra("show title", false);
			spec.setContent(intent);
			host.addTab(spec);
		} else if(tag
				.contentEquals("com.ls.locker.phone_settings_selecting_action")){
			intent = new Intent(this, SituationManualSettingsActivity.class);
			intent.putExtra("situation_id_key",
					situation.getId());
			intent.putExtra("show title", false);
			spec.setContent(intent);
			host.addTab(spec);
		} else {
			intent = new Intent(this, SituationManualNameActivity.class);
			intent.putExtra("situation_id_key",
					situation.getId());
			intent.putExtra("show title", false);
			spec.setContent(intent);
			host.addTab(spec);
		}
		return iv;
	}

	private void switchTab(int index, TabHost host) {
		// A negative index is ignored, so goPrevious does nothing on the first tab.
		if (index >= 0) {
			host.setCurrentTab(index);
			updateNavigationButtons();
		}
	}

	private void applySituationToTab(String tag, LocalActivityManager manager) {
		// The cast requires each tab activity to extend ResultativeActivity; a tab whose activity
		// has not been created yields null and is skipped.
		ResultativeActivity tab = (ResultativeActivity) manager
				.getActivity(tag);
		if (tab != null)
			tab.applySituation(situation);
	}

	final void updateNavigationButtons() {
		int currentTab = getTabHost().getCurrentTab();
		// The last tab swaps next for save, and the first tab hides prior.
		if (currentTab == getTabWidget().getChildCount() - 1) {
			findViewById(R.id.next_button).setVisibility(View.GONE);
			findViewById(R.id.save_button).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.next_button).setVisibility(View.VISIBLE);
			findViewById(R.id.save_button).setVisibility(View.GONE);
		}

		if (currentTab == 0) {
			findViewById(R.id.prior_button).setVisibility(View.GONE);
		} else {
			findViewById(R.id.prior_button).setVisibility(View.VISIBLE);
		}
	}
	
	final synchronized void finishWizard() {
		LocalActivityManager manager = getLocalActivityManager();
		// All four tabs write into the same situation object, so a field set by more than one tab
		// keeps the value from the later call.
		applySituationToTab("com.ls.locker.name_selecting_action", manager);
		applySituationToTab("com.ls.locker.phone_settings_selecting_action", manager);
		applySituationToTab("com.ls.locker.ui_type_selecting_action", manager);
		applySituationToTab("com.ls.locker.skin_selecting_action", manager);
		
		/**
		 * Save permanent situation and commit transaction
		 */
		
		situationRepo.saveSituation(situation);
		// releaseSession nulls editSession, so a repeated call stops here.
		if(editSession == null)
			return;
		String name = situation.getName();

		// A blank name goes to cancelWizard, which ends the transaction without marking it
		// successful.
		if ((name == null) || name.trim().contentEquals("")) {
			cancelWizard();
		} else {
			situation = null;
			// The success mark is set before releaseSession ends the transaction, which is the
			// order that keeps the writes.
			editSession.markTransactionSuccessful();

			setResult(RESULT_OK);
			releaseSession();

			finish();
		}
	}
	
	private void releaseSession() {
		editSession.endTransaction();
		editSession.close();
		editSession = null;
	}
	
	protected final void onSaveClicked(){
		// This assumes the UI tab's activity exists; if isLaunchChanged is false, dialog 2 asks
		// first and its listener decides what follows.
		SituationManualUIActivity activity = (SituationManualUIActivity) getLocalActivityManager().getActivity("com.ls.locker.ui_type_selecting_action");
		if(activity.isLaunchChanged()){
			finishWizard();
		} else {
			showDialog(2);
		}
	}
	
	protected final void goNext() {
		TabHost host = getTabHost();
		int currentTab = host.getCurrentTab();
		switchTab(currentTab + 1, host);
	}
	
	protected final void goPrevious(){
		TabHost host = getTabHost();
		int currentTab = host.getCurrentTab();
		switchTab(currentTab - 1, host);
	}
	
	protected final void cancelWizard(){
		setResult(RESULT_CANCELED);

		if (situation != null) {
			SituationsHelper.deleteProfileFavorites(situation.getId(), this);
		}
		
		releaseSession();
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is always consumed: key-down shows the quit dialog, and key-up goes to onKeyUp, so
		// the tab activities never receive it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {

				showDialog(1);
			} else {
				onKeyUp(event.getKeyCode(), event);
			}

			return true;
		}
		return super.dispatchKeyEvent(event);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		situationRepo = new SituationFacade();

		/**
		 * Если ситуация существует, то получаем её ID. Иначе создаем новую
		 */

		long situationId = getIntent().getLongExtra(
				"situation_id_key", -1);

		if (situationId != -1) {
			situation = situationRepo.getSituation(situationId);
		} else {
			situation = SituationDefaults.createDefaultSituation();
		}

		// The transaction begins before a new situation's first save, so cancelling rolls that
		// insert back as well.
		editSession = DatabaseManager.getInstance();
		editSession.open();
		editSession.beginTransaction();

		if (!situation.hasId()) {
			situationRepo.saveSituation(situation);
		}

		setContentView(R.layout.situation_wizard_layout);

		TabHost host = getTabHost();

		addWizardTab(host,
				"com.ls.locker.name_selecting_action",
				R.drawable.nav_name_selector, true, false);

		addWizardTab(host,
				"com.ls.locker.phone_settings_selecting_action",
				R.drawable.nav_ph_settings_selector, false, false);

		addWizardTab(host,
				"com.ls.locker.skin_selecting_action",
				R.drawable.nav_skin_selector, false, false);


		addWizardTab(host,
				"com.ls.locker.ui_type_selecting_action",
				R.drawable.nav_ui_selector, false, true);

		// The listener is registered only after this, so selecting the first tab does not trigger
		// it.
		host.setCurrentTabByTag("com.ls.locker.name_selecting_action");

		host.setOnTabChangedListener(new WizardTabChangeListener(this));

		findViewById(R.id.prior_button).setOnClickListener(new WizardPreviousClickListener(this));

		findViewById(R.id.next_button).setOnClickListener(new WizardNextClickListener(this));

		findViewById(R.id.save_button).setOnClickListener(new WizardSaveClickListener(this));

		// Sets the initial state for the first tab: prior hidden, next shown, save hidden.
		updateNavigationButtons();

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids 1 and 2 match the showDialog calls in dispatchKeyEvent and onSaveClicked.
		if (id == 1) {
			return new AlertDialog.Builder(this)
					.setMessage(R.string.are_you_shure_to_quit)
					.setTitle(R.string.situaiton_not_saved)
					.setPositiveButton(R.string.dialog_yes,
							new WizardDiscardDialogListener(this))
					.setNegativeButton(R.string.dialog_no, null).create();
		}
		if (id == 2) {
			return new AlertDialog.Builder(this)
					.setMessage(R.string.havent_plced_widgets)
					.setTitle(R.string.workspace_not_customized)
					.setPositiveButton(R.string.yes,
							new WizardCancelDialogListener(this))
					.setNegativeButton(R.string.no, null).create();

		}
		return super.onCreateDialog(id);
	}

	@Override
	public void onDestroy() {
		// Reached when the wizard closes without saving or cancelling; the transaction ends
		// unmarked.
		if (editSession != null) {
			releaseSession();
		}
		super.onDestroy();
	}

}
