/*
 * Holds one lock-screen scenario. It stores a name, colour, skin, layout, launch mode and phone
 * settings, the chosen brightness, timeout, GPS, Wi-Fi and ringer options, and enabled, active and
 * Bluetooth flags. It is a plain Serializable holder, so an instance can be serialized as a whole,
 * and the id marker tells whether it has been stored yet.
 */
package com.ls.locker.domain.situation;

import com.ls.locker.domain.settings.BrightnessLevel;
import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.settings.TimeoutOption;
import com.ls.locker.domain.settings.WifiState;

import java.io.Serializable;

/**
 * Klasa określająca scenariusz blokady ekranu.
 *
 */
public final class Situation implements Serializable {

    private int color;

    private long skinId;

    /**
     * The enum settings are null until set. Their int forms turn back into constants with each
     * enum's fromValue or fromMillis.
     */
    private BrightnessLevel brightness;

    private TimeoutOption timeout;

    private GpsState gps;

    private WifiState wifi;

    private RingerVolume ringerVolume;

    private String name;

    private int phoneSettings;

    private int launchMode;

    private String layout;

    /**
     * The row _id; -1 means the situation is not stored yet. hasId relies on this value, so -1
     * cannot itself be used as an id.
     */
    private long id = -1;

    /**
     * A new instance starts active, and bluetoothEnabled and enabled start false.
     */
    private boolean active = true;

    private boolean bluetoothEnabled;

    private boolean enabled;

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    /**
     * Setters store values as given without checks; for example, setBrightness(null) just clears
     * the level.
     */
    public final void setSkinId(long skinId) {
        this.skinId = skinId;
    }

    public final void setBrightness(BrightnessLevel brightness) {
        this.brightness = brightness;
    }

    /**
     * GpsState and WifiState use the same values 1 and 2, so each must be restored with its own
     * fromValue.
     */
    public final void setGps(GpsState gps) {
        this.gps = gps;
    }

    public final void setRingerVolume(RingerVolume ringerVolume) {
        this.ringerVolume = ringerVolume;
    }

    public final void setTimeout(TimeoutOption timeout) {
        this.timeout = timeout;
    }

    public final void setWifi(WifiState wifi) {
        this.wifi = wifi;
    }

    public final void setLayout(String layout) {
        this.layout = layout;
    }

    /**
     * Only a field write; unlike the device-settings enums, nothing here touches preferences.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final WifiState getWifi() {
        return wifi;
    }

    public final void setPhoneSettings(int phoneSettings) {
        this.phoneSettings = phoneSettings;
    }

    /**
     * Passing -1 makes hasId return false again.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setBluetoothEnabled(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
    }

    public final GpsState getGps() {
        return gps;
    }

    public final void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final TimeoutOption getTimeout() {
        return timeout;
    }

    public final BrightnessLevel getBrightness() {
        return brightness;
    }

    public final RingerVolume getRingerVolume() {
        return ringerVolume;
    }

    public final int getPhoneSettings() {
        return phoneSettings;
    }

    public final String getLayout() {
        return layout;
    }

    public final long getSkinId() {
        return skinId;
    }

    public final int getLaunchMode() {
        return launchMode;
    }

    public final String getName() {
        return name;
    }

    public final long getId() {
        return id;
    }


    /**
     * False only when id still holds the -1 marker.
     */
    public final boolean hasId() {
        return id != -1;
    }

    public final boolean isEnabled() {
        return enabled;
    }


    public final boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public final boolean isActive() {
        return  active;
    }
}
