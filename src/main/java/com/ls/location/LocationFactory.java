package com.ls.location;

import com.ls.locker.domain.location.Location;

public class LocationFactory {

    /**
     * Returns a new default Location on each call; nothing is cached.
     */
    public static final Location getNewLocation(){
        Location location = new Location();
        return location;
    }

}
