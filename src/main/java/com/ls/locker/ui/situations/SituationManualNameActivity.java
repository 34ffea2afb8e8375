/*
 * Editor for a situation's name and color. It fills a text field and a color swatch from the
 * loaded situation, and applySituation writes them back. Color clicks go to
 * OpenNameDialogListener, and the options menu has a help item that starts a tutorial.
 */
package com.ls.locker.ui.situations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.util.ColorSwatches;

public class SituationManualNameActivity extends ResultativeActivity{
	private EditText nameField;
	private int selectedColor;
	
	@Override
	public final void applySituation(Situation situation) {
		// An empty field keeps the stored name, so this screen cannot clear the name.
		String sitName = nameField.getText().toString();

		if (!sitName.contentEquals(""))
			situation.setName(sitName);

		situation.setColor(selectedColor);
	}

	
	protected final void showColor(int color) {
		ImageView imageView = (ImageView) findViewById(R.id.imageColor);
		imageView.setImageDrawable(ColorSwatches.createSwatch(color, this));

		// The color recorded here is the one applySituation writes; onCreate seeds it from the
		// situation.
		selectedColor = color;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * Setting title
		 */

		setContentView(R.layout.view_define_name);
		setSubtitle(R.string.specify_situation_name);

		// The field must be bound before applySituation can run, which the finish-time save relies
		// on.
		nameField = (EditText) findViewById(R.id.situationName);

		nameField.setText(getSituation().getName());

		findViewById(R.id.imageColor).setOnClickListener(
				new OpenNameDialogListener(this));

		showColor(getSituation().getColor());
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.NONE, 123120, Menu.NONE,
				R.string.help).setIcon(android.R.drawable.ic_menu_help);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// 123120 is the id given to the help item in onCreateOptionsMenu.
		case 123120:
			Tutorial.start(this, TutorialStepIds.stepGroup15);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
}
