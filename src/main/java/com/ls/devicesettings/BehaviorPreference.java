/*
 * Shows a preference screen built entirely from the behavior XML resource, with no listeners or
 * logic of its own.
 */
package com.ls.devicesettings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ls.locker.R;

public class BehaviorPreference extends PreferenceActivity {
    
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.behavior);

	}
}
