/*
 * Shows the input settings screen built from the buttons_inputs XML resource. On each activity
 * result it rebuilds a ten-line summary from boolean options in the default shared preferences. It
 * reads the keys pref_opt1 to pref_opt10, which are separate from the "button_inputs_preferences"
 * file that ButtonAction uses.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import com.ls.locker.R;

/**
 * Klasa definiująca okno zawierające ustawienia wejść.
 *
 */
public class ButtonsInputsPreference extends PreferenceActivity {

    static final String logTag = ButtonsInputsPreference.class.getName();

    private TextView summaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML is added after super.onCreate, because the preference manager this call relies
        // on is set up there.
        addPreferencesFromResource(R.xml.buttons_inputs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        // A missing key reads as false, so on a fresh install every line ends in false, for
        // example "Option 1: false".
        String option1Value = "Option 1: " + sharedPrefs.getBoolean("pref_opt1", false);
        String option2Value = "Option 2: " + sharedPrefs.getBoolean("pref_opt2", false);
        String option3Value = "Option 3: " + sharedPrefs.getBoolean("pref_opt3", false);
        String option4Value = "Option 4: " + sharedPrefs.getBoolean("pref_opt4", false);
        String option5Value = "Option 5: " + sharedPrefs.getBoolean("pref_opt5", false);
        String option6Value = "Option 6: " + sharedPrefs.getBoolean("pref_opt6", false);
        String option7Value = "Option 7: " + sharedPrefs.getBoolean("pref_opt7", false);
        String option8Value = "Option 8: " + sharedPrefs.getBoolean("pref_opt8", false);
        String option9Value = "Option 9: " + sharedPrefs.getBoolean("pref_opt9", false);
        String option10Value = "Option 10: " + sharedPrefs.getBoolean("pref_opt10", false);

        String message = option1Value + "\n" + option2Value + "\n" + option3Value + "\n" + option4Value + "\n"+ option5Value + "\n" + option6Value + "\n" + option7Value + "\n" + option8Value + "\n"+ option9Value + "\n" + option10Value;

        // The text is set only when summaryView refers to a view; otherwise only the log line
        // below runs.
        if (summaryView != null) {
            summaryView.setText(message);
        }
        Log.d(logTag, "22");
    }
}
