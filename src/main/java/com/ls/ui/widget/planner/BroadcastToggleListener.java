/*
 * Stores the switch's checked state as the places override, then sends a change notice, both
 * through SituationBroadcastReceiver with the context given at construction. The activity field is
 * not read here.
 */
package com.ls.ui.widget.planner;

import android.content.Context;
import android.widget.CompoundButton;

import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;

final class BroadcastToggleListener implements CompoundButton.OnCheckedChangeListener {
	final ViewTimeRangeActivity activity;
	private final Context context;
	
	BroadcastToggleListener(ViewTimeRangeActivity vtra, Context c) {
		activity = vtra;
		context = c;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {				
		SituationBroadcastReceiver.setPlacesOverride(context, isChecked);		
		SituationBroadcastReceiver.notifyChanged(context, false);	
	}
}
