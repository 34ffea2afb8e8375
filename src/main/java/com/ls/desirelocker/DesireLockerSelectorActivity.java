/*
 * Selector screen that shows its own layout, previews the icon background skin image and applies
 * the selected color.
 */
package com.ls.desirelocker;

import android.os.Bundle;

import com.ls.launcher.ShortcutInfo2;
import com.ls.launcher.ShortcutUpdater;
import com.ls.locker.R;
import com.ls.lockerwidget.LockerSelectorActivity;
import com.ls.skincache.SkinManager;

import java.util.List;

public class DesireLockerSelectorActivity extends LockerSelectorActivity {

	@Override
	protected final void applyColorToActions () {
		
		// Every ShortcutInfo2 instance gets selectedColor and is pushed through ShortcutUpdater,
		// one at a time.
		for (ShortcutInfo2 info : (List<ShortcutInfo2>) ShortcutInfo2.getAllInstances()) {
			info.color = selectedColor;
			ShortcutUpdater.update (this, info);
		}
	}

	@Override
	protected final void loadEdgeImages () {
		SkinManager.getInstance().loadImage("desire_locker_icon_bg.png", new SelectorIconCallback(this));
	}
	
	@Override
	public void onCreate (Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.desire_locker_selector);
	}
}
