/*
 * Shared constants: a -1 sentinel for an unset id and three string keys.
 */
package com.ls.location;

public class LocationConstants {
    public static final long UNDEFINED_ID = -1l;
    public static final String CELL_ID = "cell_id";
    public static final String SITUATION_ID = "situation_id";
    public static final String LOCATION_ID = "LOC_ID";

}
