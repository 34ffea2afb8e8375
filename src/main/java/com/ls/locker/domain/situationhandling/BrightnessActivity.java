package com.ls.locker.domain.situationhandling;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

/**
 * Applies the screen brightness given in the "brightness" extra (0 to 255) through its own
 * window, then finishes.
 */
public class BrightnessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = getIntent().getIntExtra("brightness", 255) / 255f;
		getWindow().setAttributes(params);
		// The window must show once for the brightness to take effect.
		new Handler().postDelayed(new FinishActivityTask(this), 500);
	}
}
