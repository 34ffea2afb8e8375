package com.ls.locker.database;

import com.ls.locker.domain.settings.BrightnessLevel;
import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.settings.TimeoutOption;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situation.RadioType;
import com.ls.locker.domain.situation.Situation;

public final class SituationDefaults {

	/**
	 * Gives the settings a new situation starts with. Index -1 is stored in the color column when
	 * the situation is saved. The skin (time) is the first skin row, White Frost, as the screens
	 * that load a situation's skin need a stored one.
	 */
	public static final Situation createDefaultSituation() {
		Situation situation = new Situation();
		situation.setLaunchMode(RadioType.NEXUS.getValue());
		situation.setGps(GpsState.GPS_ON);
		situation.setWifi(WifiState.WIFI_ON);
		situation.setBrightness(BrightnessLevel.B_AUTO);
		situation.setTimeout(TimeoutOption.SEC_30);
		situation.setRingerVolume(RingerVolume.VOLUME_50);
		situation.setColor(-1);
		situation.setSkinId(1);
		return situation;
	}
}
