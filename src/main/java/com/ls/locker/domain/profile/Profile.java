/*
 * Holds one profile's settings as plain fields: a name, five settings held as enum constants, a
 * layout id and a type. An id tells whether the profile has been stored. A new Profile returns
 * null for each setting and 0 for the id and layout id until they are set.
 */
package com.ls.locker.domain.profile;

public class Profile {
	
	/**
	 * Stays 0 until a stored id is set; wasSaved reads this field.
	 */
	private long id;
	
	private String name;
	
	private WiFiSetting wifi;
	
	private GpsSetting gps;
	
	private BrightnessSetting brightness;
	
	private TimeoutSetting timeout;
	
	private RingerSetting ringer;
	
	private long layoutId;
	
	private TypeSetting type;

	/**
	 * Returns true only once id is 1 or more; the default 0 of a new object means not saved.
	 */
	public boolean wasSaved() {
		return id >= 1;
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
		
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public BrightnessSetting getBrightness() {
		return brightness;
	}

	public void setBrightness(BrightnessSetting brightness) {
		this.brightness = brightness;
	}

	public TimeoutSetting getTimeout() {
		return timeout;
	}

	public void setTimeout(TimeoutSetting timeout) {
		this.timeout = timeout;
	}

	public RingerSetting getRinger() {
		return ringer;
	}

	public void setRinger(RingerSetting ringer) {
		this.ringer = ringer;
	}

	public long getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(long layoutId) {
		this.layoutId = layoutId;
	}

	public TypeSetting getType() {
		return type;
	}

	public void setType(TypeSetting type) {
		this.type = type;
	}

}
