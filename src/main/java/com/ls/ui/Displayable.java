/*
 * Mutable holder for one entry shown by the list adapters and dialogs of this package: a numeric
 * id, a title and a set of optional fields, each read and written through its own getter and
 * setter with no checks or conversions. Adapters take getId() as the row id and getTitle() as the
 * row text, and DialogAdapter binds isEnabled() to its check box. Fields not passed to a
 * constructor keep Java defaults: null strings, zero ints and false booleans.
 */
package com.ls.ui;

public class Displayable {
	
	/**
	 * Row id; the adapters return it from getItemId, and LockerDialog hands it to its listener
	 * when a row is tapped.
	 */
	private long id;
	
	private String title;
	private String intentAction;
	/**
	 * Initial checked state of this entry's DialogAdapter check box; false unless set.
	 */
	private boolean enabled;
	private String value;
	private String description;
	private String time;
	
	private int adapter_type;
	
	private int res_id;
	
	private boolean bluetooth_active;
	
	private boolean wifi_active;
	
	private String repeat;
	
	private String timout;
	
	private String sound;
	
	private String brightness;
	
	private String ranges;
	
	private int color;
	
	/**
	 * Leaves every field at its default, so callers fill it through the setters.
	 */
	public Displayable(){
		
	}
	
	public Displayable(long id, String title){
		this.id = id;
		this.title = title;
	}
	
	/**
	 * Same as the two-argument form plus the value string; every other field stays at its default.
	 */
	public Displayable(long id, String title, String value){
		this.id = id;
		this.title = title;
		this.value = value;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntentAction() {
		return intentAction;
	}

	public void setIntentAction(String intentAction) {
		this.intentAction = intentAction;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getAdapter_type() {
		return adapter_type;
	}

	public void setAdapter_type(int adapter_type) {
		this.adapter_type = adapter_type;
	}

	public int getRes_id() {
		return res_id;
	}

	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}

	public boolean isBluetooth_active() {
		return bluetooth_active;
	}

	public void setBluetooth_active(boolean bluetooth_active) {
		this.bluetooth_active = bluetooth_active;
	}

	public boolean isWifi_active() {
		return wifi_active;
	}

	public void setWifi_active(boolean wifi_active) {
		this.wifi_active = wifi_active;
	}

	public String getRepeat() {
		return repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public String getTimout() {
		return timout;
	}

	public void setTimout(String timout) {
		this.timout = timout;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getBrightness() {
		return brightness;
	}

	public void setBrightness(String brightness) {
		this.brightness = brightness;
	}

	public String getRanges() {
		return ranges;
	}

	public void setRanges(String ranges) {
		this.ranges = ranges;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
