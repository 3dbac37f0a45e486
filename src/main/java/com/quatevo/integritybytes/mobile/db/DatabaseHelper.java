package com.quatevo.integritybytes.mobile.db;

import android.content.Context;

import com.c.a.a_2;

public class DatabaseHelper extends a_2 {
    private static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, "quatevo.db", null, 2);
        a(2);
    }

    /**
     * Lazily creates one shared instance. The context from the first call is the one kept.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }

        return instance;
    }
}
