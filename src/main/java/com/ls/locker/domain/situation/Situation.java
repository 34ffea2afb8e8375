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

    private int index;

    private long time;

    private BrightnessLevel brightness;

    private TimeoutOption timeout;

    private GpsState gps;

    private WifiState wifi;

    private RingerVolume ringerVolume;

    private String name;

    private int count;

    private int priority;

    private String description;

    /**
     * The row _id; -1 means the situation is not stored yet. hasId relies on this value, so -1
     * cannot itself be used as an id.
     */
    private long id = -1;

    /**
     * A new instance starts active, and silent and enabled start false.
     */
    private boolean active = true;

    private boolean silent;

    private boolean enabled;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    /**
     * The setters do not check for null. The getters return whatever was last set, which is null
     * until the setter is called.
     */
    public final void setBrightness(BrightnessLevel brightness) {
        this.brightness = brightness;
    }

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

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final WifiState getWifi() {
        return wifi;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSilent(boolean silent) {
        this.silent = silent;
    }

    public final GpsState getGps() {
        return gps;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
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

    public final int getCount() {
        return count;
    }

    public final String getDescription() {
        return description;
    }

    public final long getTime() {
        return time;
    }

    public final int getPriority() {
        return priority;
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


    public final boolean isSilent() {
        return silent;
    }

    public final boolean isActive() {
        return  active;
    }
}
