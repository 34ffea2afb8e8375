/*
 * SQLiteOpenHelper for the skin database at version 2, with table SQL taken from string resources.
 * On creation, and on upgrade from version 1 or lower, it copies skins found in table_skins
 * through com.ls.locker.database.DatabaseManager into this database via SkinRepository.copyAll.
 */
package com.ls.locker.skins.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ls.locker.R;
import com.ls.locker.database.DatabaseManager;
import com.ls.locker.skins.query.SkinLoader;

import java.util.ArrayList;
import java.util.List;

public final class SkinDbHelper extends SQLiteOpenHelper {

    private final Resources resources;

    SkinDbHelper(Context context) {
        super(context, "alder_locker_skin_db", null, 2);
        resources = context.getResources();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

        final List<String> queryList = new ArrayList<String>();
        queryList.add(resources.getString(R.string.create_table_purchases));
        queryList.add(resources.getString(R.string.create_table_skins));

        boolean exists = false;

        // This is com.ls.locker.database.DatabaseManager, not the skin one, so the existence check
        // looks in that database.
        final DatabaseManager dbmanager = DatabaseManager.getInstance();

        try {
            dbmanager.open();
            exists = dbmanager.tableExists("table_skins");
        } finally {
            dbmanager.close();
        }

        queryList.add(resources.getString(R.string.fill_table_skins_1));
        queryList.add(resources.getString(R.string.fill_table_skins_2));

        for (String query : queryList) {
            db.execSQL(query);
        }

        // Old rows are copied, keeping their _id values, only after the new tables are created and
        // filled. The old table is dropped only after that copy.
        if (exists) {
            List oldSkins = SkinLoader.getAllSkins();

            //copy data
            SkinRepository.copyAll(db, oldSkins);

            final DatabaseManager dbmanager2 = DatabaseManager.getInstance();

            try {
                dbmanager2.open();
                dbmanager2.dropTable("table_skins");
            } finally {
                dbmanager2.close();
            }
        }

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion <= 1) {
            List skins = SkinLoader.getAllSkins();
            //copy data
            SkinRepository.copyAll(db, skins);
        }

    }
}
