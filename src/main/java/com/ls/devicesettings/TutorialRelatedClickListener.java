/*
 * Opens a dialog of topics related to the step currently shown. It takes the current topic id from
 * the "step" array at Tutorial.currentPosition, turns each related id into a SettingsItem holding
 * that topic's id and title, and gives the choice to a StepSelectedListener together with the
 * activity's intent.
 */
package com.ls.devicesettings;

import android.content.Intent;
import android.view.View;

import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ListOption;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.ListDialog;

import java.util.ArrayList;

final class TutorialRelatedClickListener implements View.OnClickListener {
	
	final Tutorial tutorial;
	
	TutorialRelatedClickListener(Tutorial tutorial) {
		this.tutorial = tutorial;
	}
	
	@Override
	public final void onClick(View v) {
		java.util.List<SettingsItem> items = new ArrayList<SettingsItem>();
		final Intent intent = tutorial.getIntent();
		int stepId = tutorial.getIntent().getIntArrayExtra("step")[tutorial.currentPosition];
		
		ListOption currentOption = (ListOption) Tutorial.topics.get(stepId);
		int[] ids = currentOption.getValues();
		// A topic with no related ids returns before any dialog is built.
		if (ids != null && ids.length > 0) {
			for (int i = 0; i < ids.length; i++) {
				ListOption option = (ListOption) Tutorial.topics.get(Integer.valueOf(ids[i]));
				// Related ids without a matching topic are skipped, so the dialog can list fewer
				// entries than the array holds. For example, step topic 19 lists only topic 17.
				if (option != null){
				  items.add(new SettingsItem(option.getId(), option.getTitle(tutorial)));
				}				   
			}
		} else {
			return;
		}
		
		final ListDialog dialog = new ListDialog(tutorial, items);
		dialog.setTitleResId(R.string.relative);
		dialog.setListener(new StepSelectedListener(tutorial, intent));
		dialog.show();
	}
	
}
