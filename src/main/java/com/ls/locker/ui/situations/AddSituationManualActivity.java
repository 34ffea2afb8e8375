/*
 * Edits one situation through separate editor screens, all inside one database transaction.
 * onCreate loads the situation named by the intent or creates a default one, then begins the
 * transaction and saves a new situation so it gets an id. Each button opens an editor with that id
 * through startActivityForResult, and a successful result reloads the situation and its subtitle.
 * On back press, a non-blank name commits the transaction and applies the situation; otherwise the
 * work is rolled back. onDestroy ends any transaction that is still open.
 */
package com.ls.locker.ui.situations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.database.DatabaseManager;
import com.ls.locker.database.SituationDefaults;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.locker.facade.SituationFacade;

public class AddSituationManualActivity extends Activity {

	/**
	 * Package-private; the static open* methods read its id, which onCreate must set before any
	 * button can be clicked.
	 */
	Situation situation;
	private SituationFacade situationRepo;
	private DatabaseManager editSession;
	/**
	 * Set by refreshSubtitle; onBackPressed applies the situation only once this is true.
	 */
	private boolean loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loaded = false;
		situationRepo = new SituationFacade();

		setContentView(R.layout.view_add_situations);

		final TextView textTitle = (TextView) findViewById(R.id.textTitle);
		textTitle.setText(getResources().getString(R.string.edit_situation));
		
		LayoutInflater mInflater = getLayoutInflater();
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.locker_button_bar);
		
		ImageView buttonSeparator = (ImageView) mInflater.inflate(R.layout.btn_seperator, layout, false);
		ImageButton buttonHome = (ImageButton) mInflater.inflate(R.layout.btn_action_home, layout, false);
		
		layout.addView(buttonSeparator);
		layout.addView(buttonHome);

		/**
		 * Если ситуация существует, то получаем её ID. Иначе создаем новую
		 */

		long situationId = getIntent().getLongExtra(
				"situation_id_key", -1);

		// -1 is the default returned when the extra is absent, meaning "create new".
		if (situationId != -1) {
			situation = situationRepo.getSituation(situationId);
		} else {
			situation = SituationDefaults.createDefaultSituation();
		}
		
		AddSituationManualClickListener clickListener = new AddSituationManualClickListener(this);
		findViewById(R.id.name_button).setOnClickListener(clickListener);
		findViewById(R.id.ui_button).setOnClickListener(clickListener);
		findViewById(R.id.skins_button).setOnClickListener(clickListener);
		findViewById(R.id.time_button).setOnClickListener(clickListener);
		findViewById(R.id.phone_settings_button).setOnClickListener(clickListener);
		findViewById(R.id.btn_wizard).setOnClickListener(clickListener);
		findViewById(R.id.btnHome).setOnClickListener(clickListener);

		// The transaction begins before a new situation is saved, so that insert is undone too if
		// editing is abandoned.
		editSession = DatabaseManager.getInstance();
		editSession.open();
		editSession.beginTransaction();

		// A default situation has no id yet; saving gives it one for the editors to load.
		if (!situation.hasId()) {
			situationRepo.saveSituation(situation);
		}

		refreshSubtitle();		

	}

	private void refreshSubtitle() {
		// The situation is re-read because each editor saves its own changes, which leaves the
		// held instance stale.
		situation = situationRepo.getSituation(situation.getId());
		String subTitle = situation.getName();

		// If the name is null or blank, the subtitle keeps whatever it showed before.
		if ((subTitle != null) && !subTitle.trim().contentEquals("")) {
			final TextView textSubTitle = (TextView) findViewById(R.id.textSubTitle);
			textSubTitle.setText(subTitle);
		}
		loaded = true;
	}

	/**
	 * Открытие экранов редактирования ситуации, вызываются слушателем кнопок
	 */

	static void openNameEditor(AddSituationManualActivity activity) {
		Intent intent = new Intent(activity, SituationManualNameActivity.class);
		intent.putExtra("situation_id_key", activity.situation.getId());
		// Request codes 1, 2, 3, 6 and 4 below all fall in the set that onActivityResult refreshes
		// on.
		activity.startActivityForResult(intent, 1);
	}

	static void openUiEditor(AddSituationManualActivity activity) {
		Intent intent = new Intent(activity, SituationManualUIActivity.class);
		intent.putExtra("situation_id_key", activity.situation.getId());
		activity.startActivityForResult(intent, 2);
	}

	static void openSkinEditor(AddSituationManualActivity activity) {
		Intent intent = new Intent(activity, SituationManualSkinActivity.class);
		intent.putExtra("situation_id_key", activity.situation.getId());
		activity.startActivityForResult(intent, 3);
	}

	static void openTimeEditor(AddSituationManualActivity activity) {
		Intent intent = new Intent(activity, SituationManualTimeActivity.class);
		intent.putExtra("situation_id_key", activity.situation.getId());
		activity.startActivityForResult(intent, 6);
	}

	static void openSettingsEditor(AddSituationManualActivity activity) {
		Intent intent = new Intent(activity, SituationManualSettingsActivity.class);
		intent.putExtra("situation_id_key", activity.situation.getId());
		activity.startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is only logged, and the situation is not reloaded.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				refreshSubtitle();
				break;
			default:
				break;
			}
		} else {
			Log.e("AddSituationActivity", "Result Fail");
		}
	}

	@Override
	public void onBackPressed() {

		// finishEditing runs first and always finishes the activity; broadcasting and applying
		// happen only after a commit.
		if (finishEditing() && loaded) {
			SituationBroadcastReceiver.notifyChanged(this, true);
			SituationsHelper.applySituation(this);
		}

	}

	/**
	 * Returns true when the edit is committed, false when it is rolled back or already finished.
	 */
	private synchronized boolean finishEditing() {
		// A null session means the session was already released, so a second call returns false
		// without finishing again.
		if (editSession == null) {
			return false;
		}
		String name = situation.getName();
		boolean committed = false;

		// A blank name leaves the transaction unmarked, so releaseSession ends it without success,
		// and the favorites for the situation's id are deleted.
		if ((name == null) || name.trim().contentEquals("")) {
			setResult(Activity.RESULT_CANCELED);
			if (situation != null) {
				SituationsHelper.deleteProfileFavorites(situation.getId(), this);
			}
		} else {
			/**
			 * Save permanent situation and commit transaction
			 */
			committed = true;
			situation = null;
			// The success mark must come before releaseSession calls endTransaction for the writes
			// to be kept.
			editSession.markTransactionSuccessful();
			setResult(Activity.RESULT_OK);
		}

		releaseSession();

		finish();
		return committed;
	}

	/**
	 * Nulling the field is how finishEditing and onDestroy tell that the session is already
	 * released.
	 */
	private void releaseSession() {
		editSession.endTransaction();
		editSession.close();
		editSession = null;
	}

	@Override
	public void onDestroy() {
		// Reached when the activity is destroyed without back press; the transaction ends without
		// a success mark.
		if (editSession != null) {
			releaseSession();
		}
		super.onDestroy();
	}

}
