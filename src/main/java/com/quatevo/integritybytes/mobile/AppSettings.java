/*
 * Persists three user toggles as booleans in the app-wide SharedPreferences from
 * App.getPreferences, each under its own fixed key. Setters write through apply, so later reads
 * see the change at once while the disk write finishes in the background. Unset values default to
 * true for favorites and recommendations and to false for NSFW.
 */
package com.quatevo.integritybytes.mobile;

import android.content.SharedPreferences;

public class AppSettings {

    public static void setShowFavorites(boolean value) {
        SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ShowFavoritesPrefId", value);
        editor.apply();
    }

    public static boolean isShowFavorites() {
        SharedPreferences preferences = App.getPreferences();
        return preferences.getBoolean("ShowFavoritesPrefId", true);
    }

    public static void setShowRecommendations(boolean value) {
        SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ShowRecommendationsPrefId", value);
        editor.apply();
    }

    public static boolean isShowRecommendations() {
        SharedPreferences preferences = App.getPreferences();
        return preferences.getBoolean("ShowRecommendationsPrefId", true);
    }

    public static void setAllowNsfw(boolean value) {
        SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("AllowNsfwContent", value);
        editor.apply();
    }

    public static boolean isAllowNsfw() {
        return App.getPreferences().getBoolean("AllowNsfwContent", false);
    }

    /**
     * Turns the NSFW flag into an exclusive upper bound for the over18 column in subreddit
     * queries: 1 admits only rows with over18 below 1, 2 admits rows below 2.
     */
    public static int getContentRating() {
        return isAllowNsfw() ? 2 : 1;
    }


}
