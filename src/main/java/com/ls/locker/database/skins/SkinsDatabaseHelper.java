/*
 * Creates the skins SQLite database by running SQL text held in string resources, and moves rows
 * out of an older "table_skins" table when one exists. onCreate asks DatabaseFacade whether that
 * table exists, runs the create and fill statements on the new database, and then, if the table
 * was found, copyItemstoNewDB reads its rows through OldSkinsDAO, saves them with their ids
 * through SkinsDAO and drops the old table. onUpgrade copies the old rows again for databases at
 * version 1 or below.
 */
package com.ls.locker.database.skins;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ls.locker.R;
import com.ls.locker.database.DatabaseFacade;
import com.ls.locker.database.olddao.OldSkinsDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkinsDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "denzil_locker_skin_db";
    private static final int DATABASE_VERSION = 2;
    private static final int OLD_DATABASE_VERSION = 4;
    
    private static final String TAG = "DatabaseHelper";
    
    private final Resources appResources;
    
    SkinsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        appResources = context.getResources();
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        List<String> l = new ArrayList<String>();
        l.add(appResources.getString(R.string.create_table_purchases));
        l.add(appResources.getString(R.string.create_table_skins));
        
        DatabaseFacade facade = DatabaseFacade.instance();
        // Set only if tableExists returns normally. If it throws, the exception leaves onCreate
        // after the finally block closes the facade, and no statements run.
        boolean copyToNewTable = false;
        try {
            facade.open();
            copyToNewTable = facade.tableExists("table_skins");
        } finally {
            facade.close();
        }
        
        l.add(appResources.getString(R.string.fill_table_skins_1));
        l.add(appResources.getString(R.string.fill_table_skins_2));
        // Statements run in list order, so both tables are created before the two fill statements
        // insert into them.
        for (String subquery : l) {
            db.execSQL(subquery);
        }
        // The copy runs after the fill statements, so the old rows are saved alongside the seeded
        // rows.
        if (copyToNewTable) {
            copyItemstoNewDB(db);
        }
    }
    
    /**
     * The old table is dropped only after saveAllWithIds returns. If the save throws, the drop is
     * skipped and the old rows stay.
     */
    private static void copyItemstoNewDB(SQLiteDatabase db) {
        List<SkinVO> items = OldSkinsDAO.getAllSkins();
        SkinsDAO.saveAllWithIds(db, items);
        //Remove old table.
        DatabaseFacade facade = DatabaseFacade.instance();
        try {
            facade.open();
            facade.dropTable("table_skins");
        } finally {
            facade.close();
        }
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With DATABASE_VERSION at 2, this matches only an upgrade from version 1. Unlike the
        // onCreate path, it leaves the old table in place.
        if (oldVersion <= 1) {
            List<SkinVO> items = OldSkinsDAO.getAllSkins();
            SkinsDAO.saveAllWithIds(db, items);
        }
    }
    
}
