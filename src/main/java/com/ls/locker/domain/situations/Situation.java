/*
 * Serializable data holder for one situation: skin and color, settings for Wi-Fi, GPS, screen
 * timeout, brightness and ringer, a launch mode key, a layout name, the storage id, a name and
 * on/off flags. Only wasSaved has logic; it compares the id against the unsaved marker from
 * Constants.
 */
package com.ls.locker.domain.situations;

import com.ls.locker.domain.profile.BrightnessSetting;
import com.ls.locker.domain.profile.GpsSetting;
import com.ls.locker.domain.profile.RingerSetting;
import com.ls.locker.domain.profile.TimeoutSetting;
import com.ls.locker.domain.profile.WiFiSetting;

import java.io.Serializable;

public class Situation
	implements Serializable {

	/**
	 * A fixed version id lets previously serialized instances be read back as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 3312889723404793348L;

	private long skin;
	private int color; 
	
	/**
	 * These setting objects are serialized along with the situation, so their types must be
	 * Serializable too, or writing a situation that has one set throws NotSerializableException.
	 */
	private WiFiSetting wifi;
	private GpsSetting gps;
	private TimeoutSetting timeout;
	private BrightnessSetting brightness;
	
	private RingerSetting ringer;
	private int phone_settings;
	
	/** Launching mode ({@link LaunchMode}) */
	private int launch_mode;
	
	private String layout;

	/**
	 * Starts at -1, so a freshly built situation reports wasSaved() as false until setId stores a
	 * real id.
	 */
	private long id = Constants.UNNOWN_ID;
	private String name;
	private boolean enabled;
	private boolean bluetoothEnabled;
	/**
	 * Unlike the other flags, which default to false, this one defaults to true.
	 */
	private boolean skinWallpaperEnabled = true;
	
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public WiFiSetting getWifi() {
		return wifi;
	}

	public void setWifi(WiFiSetting wifi) {
		this.wifi = wifi;
	}

	public GpsSetting getGps() {
		return gps;
	}

	public void setGps(GpsSetting gps) {
		this.gps = gps;
	}

	public TimeoutSetting getTimeout() {
		return timeout;
	}

	public void setTimeout(TimeoutSetting timeout) {
		this.timeout = timeout;
	}

	public BrightnessSetting getBrightness() {
		return brightness;
	}

	public void setBrightness(BrightnessSetting brightness) {
		this.brightness = brightness;
	}

	public RingerSetting getRinger() {
		return ringer;
	}

	public void setRinger(RingerSetting ringer) {
		this.ringer = ringer;
	}

	public int getPhone_settings() {
		return phone_settings;
	}

	public void setPhone_settings(int phone_settings) {
		this.phone_settings = phone_settings;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public long getSkinId() {
		return skin;
	}

	public void setSkin(long skin) {
		this.skin = skin;
	}

	public int getLaunch_mode() {
		return launch_mode;
	}

	public void setLaunch_mode(int launch_mode) {
		this.launch_mode = launch_mode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * True once the id differs from -1: a new Situation gives false, and after setId(5) it gives
	 * true; a stored id of -1 would still read as unsaved.
	 */
	public boolean wasSaved() {
		return (id != DAFAULT_ID);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}
	
	public boolean isBluetoothEnabled() {
		return bluetoothEnabled;
	}

	public void setBluetoothEnabled(boolean bluetoothEnabled) {
		this.bluetoothEnabled = bluetoothEnabled;
	}
	
	public boolean isSkinWallpaperEnabled() {
		return skinWallpaperEnabled;
	}

	public void setSkinWallpaperEnabled(boolean useSkinWallpaper) {
		this.skinWallpaperEnabled = useSkinWallpaper;
	}
	
	private final static long DAFAULT_ID = Constants.UNNOWN_ID;
	
}
