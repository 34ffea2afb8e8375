/*
 * Activity that only shows the view_planner layout; it holds no state and attaches no listeners.
 */
package com.ls.ui.widget.planner;

import android.app.Activity;
import android.os.Bundle;

import com.ls.locker.R;

public class PlannerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_planner);
	}

}
