/*
 * Returns a new, default-constructed Location on each call.
 */
package com.ls.location;

import com.ls.locker.domain.celllocation.Location;

public class LocationFactory {

    public static final Location getNewLocation(){
        Location location = new Location();
        return location;
    }

}
