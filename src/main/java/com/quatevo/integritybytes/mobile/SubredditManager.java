package com.quatevo.integritybytes.mobile;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.Pair;
import android.util.Log;

import com.quatevo.integritybytes.mobile.db.DatabaseHelper;
import com.quatevo.integritybytes.mobile.db.PictureRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// Class to handle subreddit suggestions while the user types.
// Subreddit suggestions are stored in the local database.
public enum SubredditManager {

    INST;

    private String[] defaultSubreddits;
    /**
     * Insertion order is kept, so defaults come back in array order.
     */
    private LinkedHashMap<Integer, String> subredditIds = new LinkedHashMap<>();

    SubredditManager() {
        // Add some default subreddits to seed the subreddit dictionary.
        defaultSubreddits = new String[]{"pics", "aww", "EarthPorn", "FoodPorn", "spaceporn", "images", "wallpapers"};

        // Start IDs above the range used by getTopSubreddits()
        int startID = 182;
        // The seven defaults get IDs 182 to 188.
        for (int i = 0; i < defaultSubreddits.length; i++) {
            int id = startID + i;
            subredditIds.put(id, defaultSubreddits[i]);
        }
    }

    /**
     * Returns pairs of data Ids and default subreddit strings.
     *
     * @return pairs of subreddit ids and strings
     */
    public List<Pair<Integer, String>> getDefaultSubreddits() {
        List<Pair<Integer, String>> list = new ArrayList<>();
        for (int id : subredditIds.keySet()) {
            String subreddit = subredditIds.get(id);
            list.add(new Pair<>(id, subreddit));
        }
        return list;
    }

    /**
     * Adds a subreddit to the list of top suggested subreddits.
     *
     * @param displayName the subreddit's display name
     */
    public void upsertSubreddit(String displayName) {
        DatabaseHelper dbinst = DatabaseHelper.getInstance(App.getInstance());
        SQLiteDatabase db = dbinst.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM subreddits WHERE display_name = ?", new String[]{displayName});
        // One match increments its count, none inserts it with count 1, and more than one only
        // logs.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            int id = cursor.getInt(0);
            cursor.close();

            cursor = db.rawQuery("UPDATE subreddits SET visit_count = visit_count + 1 WHERE _id = ?", new String[]{"" + id});
            cursor.moveToFirst();
            cursor.close();
        } else if (cursor.getCount() == 0) {
            cursor.close();
            ContentValues values = new PictureRecord()
                    .setDisplayName(displayName)
                    .setVisitCount(1)
                    .build();

            db.insert("subreddits", null, values);
        }
        Log.d("CRR", "SubredditManager: upserted " + displayName);
        // The database is closed on every path, including the one that only logs.
        db.close();
    }

    /**
     * Returns the current top five subreddits by usage.
     *
     * @return the current top five subreddits by usage
     */
    public List<Pair<Integer, String>> getTopSubreddits() {
        List<Pair<Integer, String>> list = new ArrayList<>();

        // Start IDs at arbitrary number so we don't conflict with default subreddit ids
        int startId = 177;
        DatabaseHelper dbinst = DatabaseHelper.getInstance(App.getInstance());
        SQLiteDatabase db = dbinst.getReadableDatabase();
        // over18 must be below the rating: rating 1 keeps rows with over18 0, rating 2 also keeps
        // over18 1.
        Cursor cursor = db.rawQuery("SELECT * FROM subreddits WHERE visit_count > 0 AND over18 < ? ORDER BY visit_count DESC LIMIT 5", new String[]{AppSettings.getContentRating() + ""});
        while (cursor.moveToNext()) {
            int id = startId++;
            // Column 1 is read as the name, so this depends on the table's column order.
            String subreddit = cursor.getString(1);
            Pair<Integer, String> pair = new Pair<>(id, subreddit);
            list.add(pair);
        }
        cursor.close();
        db.close();

        return list;
    }

    public void resetVisitCounts() {
        DatabaseHelper dbinst = DatabaseHelper.getInstance(App.getInstance());
        SQLiteDatabase db = dbinst.getWritableDatabase();
        // Every count becomes 0, so getTopSubreddits returns nothing until new visits are counted.
        Cursor cursor = db.rawQuery("UPDATE subreddits SET visit_count = 0", new String[0]);
        cursor.moveToFirst();
        cursor.close();
        db.close();
    }
}
