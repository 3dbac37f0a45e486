/*
 * Sets up crash reporting, the database, the last subreddit and analytics at startup, and holds
 * static helpers over one private preferences file. The constructor stores the instance, so the
 * static helpers work from anywhere once the process has created the application object. Each day
 * on which the Reddit link is clicked is stored once as a date string. getCurrentLevel turns the
 * number of stored days into an ExperienceLevel, and recordRedditLinkClick logs that level
 * whenever a new day is added.
 */
package com.quatevo.integritybytes.mobile;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatevo.integritybytes.mobile.analytics.AnalyticsHub;
import com.quatevo.integritybytes.mobile.db.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import io.fabric.sdk.android.Fabric;

public class App extends Application
{
    /**
     * Set in the constructor; getPreferences and the helpers that call it dereference it, so they
     * need the application object to exist first.
     */
    private static App instance;
    private FirebaseAnalytics firebaseAnalytics;

    public App()
    {
        instance = this;
    }

    public static App getInstance()
    {
        return instance;
    }

    public static SharedPreferences getPreferences()
    {
        return instance.getSharedPreferences("App_Settings", MODE_PRIVATE);
    }

    public static void recordRedditLinkClick()
    {
        final SharedPreferences preferences = getPreferences();
        // The key name says count, but the value is a set of date strings with one entry per day
        // that had a click, so its size counts days, not clicks.
        Set<String> clickDates = preferences.getStringSet("RedditLinkClickCount", new HashSet<String>());
        final Calendar calendar = Calendar.getInstance();
        // This pattern gives day granularity in local time. getCurrentLevel must format today with
        // the same pattern, or its contains check will not match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        String formattedDate = dateFormat.format(calendar.getTime());
        Log.d("CRR", "recordRedditLinkClick: formatted Date = " + formattedDate);

        if (!clickDates.contains(formattedDate))
        {
            // A copy is edited because the set returned by getStringSet must not be modified in
            // place.
            HashSet<String> updatedDates = new HashSet<>(clickDates);
            updatedDates.add(formattedDate);

            final SharedPreferences.Editor editor = preferences.edit();
            editor.putStringSet("RedditLinkClickCount", updatedDates);
            editor.apply();

            Log.d("CRR", "recordRedditLinkClick: new click for today");

            // apply updates the in-memory preferences at once, so getCurrentLevel already sees
            // today. For example, on the very first click the set holds one day, minus one for
            // today, which gives BEGINNER.
            AnalyticsHub.INST.logLevelUp(getCurrentLevel());
        }
        else
        {
            Log.d("CRR", "recordRedditLinkClick: already have a click for today");
        }
    }

    /**
     * Gets the experience level based on the dates of the Reddit link clicks.
     * The resulting level will be one lower in level if the link was clicked today.
     *
     * @return the experience level
     */
    public static ExperienceLevel getCurrentLevel()
    {
        Set<String> clickDates = getPreferences().getStringSet("RedditLinkClickCount", new HashSet<String>());
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        String formattedDate = dateFormat.format(calendar.getTime());
        // Example: clicks stored on three days, including today, give 3, minus 1 for today, which
        // is index 2, INTERMEDIATE. The level cannot go below zero, because today is subtracted
        // only when the set holds it.
        int level = clickDates.size();

        if(clickDates.contains(formattedDate))
        {
            --level;
        }

        //cap level at Wizard status
        if (level >= ExperienceLevel.LEVELS.size())
        {
            // There are six levels, so a count of six or more maps to the last one instead of
            // indexing past the list.
            return ExperienceLevel.WIZARD;
        }

        return ExperienceLevel.LEVELS.get(level);
    }

    public FirebaseAnalytics getFirebaseAnalytics()
    {
        return firebaseAnalytics;
    }

    @Override public void onCreate()
    {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        //Initialize database
        SQLiteDatabase db = DatabaseHelper.getInstance(App.this).getReadableDatabase();
        PostFeed.INST.restoreLastSubreddit();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Picks the single most visited subreddit. Rows with a count of zero or less are excluded,
        // so nothing is logged when no subreddit has been visited.
        Cursor favoriteCursor = db.rawQuery("SELECT * FROM subreddits WHERE visit_count > 0 ORDER BY visit_count DESC LIMIT 1", new String[0]);

        String favoriteSubreddit = null;
        if(favoriteCursor.getCount() > 0)
        {
            favoriteCursor.moveToFirst();
            favoriteSubreddit = favoriteCursor.getString(favoriteCursor.getColumnIndexOrThrow("display_name"));
            AnalyticsHub.INST.logFavoriteSubreddit(favoriteSubreddit);
        }
        favoriteCursor.close();
        db.close();
    }
}
