/*
 * Sends each app event to Firebase Analytics through the instance held by App, packing parameters
 * into a new Bundle per call. Subreddit choice, reverse image search and link clicks all share the
 * "select_content" event and are told apart only by the content_type parameter. The favorite
 * subreddit is stored as a user property instead of an event.
 */
package com.quatevo.integritybytes.mobile.analytics;

import android.os.Bundle;

import com.quatevo.integritybytes.mobile.App;
import com.quatevo.integritybytes.mobile.ExperienceLevel;
import com.quatevo.integritybytes.mobile.models.SortType;

class FirebaseTracker implements AnalyticsListener {

    public FirebaseTracker() {}

    @Override
    public void logLevelUp(ExperienceLevel level) {
        Bundle bundle = new Bundle();
        bundle.putString("character", "redditLinkExperience");
        bundle.putString("level", level.toString());
        App.getInstance().getFirebaseAnalytics().logEvent("level_up", bundle);
    }

    @Override
    public void logFavoriteSubreddit(String name) {
        // A user property keeps only its latest value, so each call replaces the previous favorite
        // instead of adding to a count.
        App.getInstance().getFirebaseAnalytics().setUserProperty("favorite_subreddit", name);
    }

    @Override
    public void logContentSelected(String name, SortType sortType) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", sortType.toString());
        bundle.putString("item_name", name);
        // The name fills both item_name and item_id; e.g. name "pics" gives item_id "pics",
        // item_name "pics" and content_type "subreddit".
        bundle.putString("item_id", name);
        bundle.putString("content_type", ContentType.SUBREDDIT.toString());

        App.getInstance().getFirebaseAnalytics().logEvent("select_content", bundle);
    }

    @Override
    public void logItemView(String uuid, String redditId) {
        Bundle bundle = new Bundle();
        // uuid becomes the item ID and redditId travels as item_location_id.
        bundle.putString("item_id", uuid);
        bundle.putString("item_location_id", redditId);
        App.getInstance().getFirebaseAnalytics().logEvent("view_item", bundle);
    }

    @Override
    public void logFavoritesSetting(boolean value) {
        Bundle bundle = new Bundle();
        // Firebase receives the raw boolean here, unlike the 1 or 0 number the Answers tracker
        // sends.
        bundle.putBoolean("showFavorites", value);
        App.getInstance().getFirebaseAnalytics().logEvent("Show Fav Setting", bundle);
    }

    @Override
    public void logShare(String redditId) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", redditId);
        bundle.putString("content_type", ContentType.IMG.toString());
        App.getInstance().getFirebaseAnalytics().logEvent("share", bundle);
    }

    @Override
    public void logRecommendationsSetting(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showRecommendations", value);
        App.getInstance().getFirebaseAnalytics().logEvent("Show Recommendation Setting", bundle);
    }

    @Override
    public void logReverseImageSearch(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", name);
        bundle.putString("content_type", ContentType.REVERSE_IMG_SEARCH.toString());
        App.getInstance().getFirebaseAnalytics().logEvent("select_content", bundle);
    }

    @Override
    public void logRedditLinkSelected(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", url);
        bundle.putString("content_type", ContentType.REDDIT_LINK.toString());
        App.getInstance().getFirebaseAnalytics().logEvent("select_content", bundle);
    }

    @Override
    public void logHistoryCleared(String count) {
        Bundle bundle = new Bundle();
        // The count arrives as a String and is sent unchanged under the key "Top 5".
        bundle.putString("Top 5", count);
        App.getInstance().getFirebaseAnalytics().logEvent("Clear History", bundle);
    }
}
