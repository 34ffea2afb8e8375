/*
 * Handles a row's check box. The position in the button's tag is mapped through the adapter to a
 * situation id, and that situation is loaded from the activity's store, saved with enabled set to
 * false, and the list is rebuilt. A short toast then reports the checked state, a change notice
 * goes out and the planners are refreshed.
 */
package com.ls.ui.widget.planner;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.ui.SettingsItem;

final class TriggerToggleListener implements CompoundButton.OnCheckedChangeListener {
	final ViewTimeRangeActivity activity;
	
	private final SituationListAdapter adapter;
	private final Context context;
	
	TriggerToggleListener(ViewTimeRangeActivity vtra, SituationListAdapter adptr, Context c) {
		activity = vtra;
		adapter = adptr;
		context = c;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		SettingsItem situationSettingsItem = (SettingsItem) adapter.getItem(((Integer) button.getTag()));  
		Situation situation = activity.store.getSituation(situationSettingsItem.getItemId()); 
		
		// Disable! 
		situation.setEnabled(false);
		
		// Save before refreshList so the rebuilt rows read the stored state.
		activity.store.saveSituation(situation);
		activity.refreshList();		
		
		// The toast wording follows isChecked alone, not the saved situation.
		if(isChecked) {
			Toast.makeText(activity.getApplicationContext(), "Trigger enabled...", 
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "Trigger disabled...", 
					Toast.LENGTH_SHORT).show();			
		}
				
		SituationBroadcastReceiver.notifyChanged(context, false);
		activity.refreshPlanners();
	}

}
