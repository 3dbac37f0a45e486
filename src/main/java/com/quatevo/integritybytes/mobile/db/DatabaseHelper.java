/*
 * Opens the app's SQLite database, which SQLiteAssetHelper copies from assets, and shares one
 * helper.
 */
package com.quatevo.integritybytes.mobile.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {
    private static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, "quatevo.db", null, 2);
        // An installed database below version 2 is replaced by the asset copy instead of migrated.
        setForcedUpgrade(2);
    }

    /**
     * The context from the first call is kept; later arguments are ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }

        return instance;
    }
}
