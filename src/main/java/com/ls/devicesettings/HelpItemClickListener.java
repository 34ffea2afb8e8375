package com.ls.devicesettings;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final HelpActivity activity;

	HelpItemClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView listAdapater, View view, int position, long optionId) {
		Log.e("", "" + optionId);
		// topics are offset by one from the list item id
		int[] stepIds = Tutorial.topics.get((int)optionId + 1).getValues();
		// A topic with no step group (1 to 14, 31, 32) is shown on its own.
		if (stepIds.length == 0)
			stepIds = new int[] { (int) optionId + 1 };

		// The whole step group goes to the tutorial, while StepSelectedListener puts only one step
		// id in the intent.
		HelpActivity.openTutorial(activity, stepIds);	
			
	}
}
