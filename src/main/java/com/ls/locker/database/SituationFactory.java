package com.ls.locker.database;

import android.graphics.Color;

import com.ls.locker.domain.profile.BrightnessSetting;
import com.ls.locker.domain.profile.GpsSetting;
import com.ls.locker.domain.profile.RingerSetting;
import com.ls.locker.domain.profile.TimeoutSetting;
import com.ls.locker.domain.profile.WiFiSetting;
import com.ls.locker.domain.situations.LaunchMode;
import com.ls.locker.domain.situations.Situation;

/**
 * This class is a situation factory.
 * 
 */
public class SituationFactory {
	/**
	 * This method is a factory that creates a new situation with some default
	 * values.
	 * 
	 * @return A situation instance with some default values.
	 */
	public static final Situation getNewSituation() {
		// Only launch mode, GPS, Wi-Fi, brightness, timeout, ringer and color are set here; every
		// other field keeps whatever Situation's constructor gives it.
		Situation situation = new Situation();
		situation.setLaunch_mode(LaunchMode.NEXUS.getId());
		situation.setGps(GpsSetting.GPS_ON);
		situation.setWifi(WiFiSetting.WIFI_ON);
		situation.setBrightness(BrightnessSetting.B_AUTO);
		situation.setTimeout(TimeoutSetting.SEC_30);
		situation.setRinger(RingerSetting.VOLUME_50);
		situation.setColor(Color.WHITE);

		return situation;
	}

}
