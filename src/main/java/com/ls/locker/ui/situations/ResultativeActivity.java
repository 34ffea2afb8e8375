/*
 * Base for the situation editor screens. onCreate loads the situation by the intent's id and
 * throws if none was given. Subclasses implement applySituation to copy their inputs into a
 * situation. finish always saves before returning RESULT_OK with the id, and onPostCreate hides
 * the title bar when "show title" is false.
 */
package com.ls.locker.ui.situations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.facade.SituationFacade;

public abstract class ResultativeActivity extends Activity {

	private Situation situation;
	private SituationFacade situationRepo;
	
	private void loadSituation() {
		long situationId = getIntent().getLongExtra(
				"situation_id_key", -1);

		// Without an id the activity cannot start, so every caller must pass "situation_id_key".
		if (situationId != -1) {
			situation = situationRepo.getSituation(situationId);
		} else

			throw new IllegalArgumentException(
					"Situation with specified Id not found");
	}

	public synchronized final void saveSituation() {
		applySituation(situation);
		situationRepo.saveSituation(situation);
	}

	public abstract void applySituation(Situation situation);

	public final void reloadSituation() {
		loadSituation();
	}

	public final Situation getSituation() {
		return situation;
	}

	public final void setSubtitle(int resourceId) {
		final TextView textSubTitle = (TextView) findViewById(R.id.textSubTitle);
		textSubTitle.setText(resourceId);
	}

	@Override
	public final void finish() {
		saveSituation();
		Intent data = new Intent();
		data.putExtra("situation_id",situation.getId());
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		situationRepo = new SituationFacade();
		
		loadSituation();

		
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// This runs after the subclass's onCreate has set the content view, so the title views
		// exist.
		super.onPostCreate(savedInstanceState);
		Intent intent 		= getIntent();
		boolean showTitle 	= intent.getBooleanExtra("show title", true);

		View titleBar = findViewById(R.id.title_bar);
		titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		
		final TextView textTitle = (TextView) findViewById(R.id.textTitle);
		textTitle.setText(R.string.edit_situation);
	}
	
}
