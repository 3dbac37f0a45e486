/*
 * Defines the set of app events an analytics backend must accept; the hub and both trackers
 * implement it, so a new event means a new method in each of them.
 */
package com.quatevo.integritybytes.mobile.analytics;

import com.quatevo.integritybytes.mobile.ExperienceLevel;
import com.quatevo.integritybytes.mobile.models.SortType;

public interface AnalyticsListener {

    void logLevelUp(ExperienceLevel level);

    void logFavoriteSubreddit(String name);

    void logContentSelected(String name, SortType sortType);

    void logItemView(String uuid, String redditId);

    void logFavoritesSetting(boolean value);

    void logShare(String redditId);

    void logRecommendationsSetting(boolean value);

    void logReverseImageSearch(String name);

    void logRedditLinkSelected(String url);

    void logHistoryCleared(String count);
}
