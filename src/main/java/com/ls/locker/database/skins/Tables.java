/*
 * Holds the skins table name and its column names as constants for building queries.
 */
package com.ls.locker.database.skins;

public final class Tables {

    public static final class Skins {
        public static final String NAME = "table_skins";

        /**
         * "_id" is the row key column name that Android's CursorAdapter requires.
         */
        public static final String COLUMN_ID = "_id";

        public static final String COLUMN_RES_TYPE = "resource_type";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_GLOBAL_ID = "global_id";
    }


}
