/*
 * Activity that only shows the view_wizzard_control layout when created, with no further behavior.
 */
package com.ls.locker;

import android.app.Activity;
import android.os.Bundle;

public class textClassWizzard extends Activity {
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_wizzard_control);
	}
}
