/*
 * Holds the table and column names of the skins table and the situations table as string
 * constants, one nested class per table. The skin DAOs here spell the same table and column names
 * as string literals, so renaming a column here alone does not change their queries.
 */
package com.ls.locker.database;

public final class Tables
{

    public static final class Skins
    {
        public static final String NAME = "table_skins";

        /**
         * Row id column; the skin DAOs read it into SkinVO.setId and filter on it with _id=
         * clauses, while the other three columns hold the name, the resource type ordinal and the
         * global id.
         */
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_RES_TYPE = "resource_type";
        public static final String COLUMN_GLOBAL_ID = "global_id";

    }

    public static final class Situations
    {

        public static final String NAME = "table_situations";

        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_SKIN = "skin";
        public static final String COLUMN_LAYOUT = "layout";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_COLOR = "color";
        public static final String COLUMN_BLUETOOTH = "bluetooth";
        public static final String COLUMN_RINGER = "ringer";
        public static final String COLUMN_WIFI = "wifi";
        public static final String COLUMN_GPS = "gps";
        public static final String COLUMN_BRIGHTNESS = "brightness";
        public static final String COLUMN_ENABLED = "enabled";
        public static final String COLUMN_TIMEOUT = "timeout";
        public static final String COLUMN_LAUNCH_MODE = "launch_mode";
        public static final String COLUMN_SKIN_WALLPAPER = "skin_wallpaper";
        public static final String COLUMN_PHONE_SETTINGS = "phone_settings";
        
    }

}
