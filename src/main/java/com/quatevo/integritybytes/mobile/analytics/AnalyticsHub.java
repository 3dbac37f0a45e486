/*
 * Fans every analytics call out to a fixed set of backends behind the single enum constant INST,
 * so callers log once and each tracker gets the same arguments. The constructor fills the listener
 * list once, when the enum is first used, and each method then loops over it in insertion order,
 * Firebase before Answers. Nothing catches exceptions, so a tracker that throws stops the loop and
 * later trackers miss that event.
 */
package com.quatevo.integritybytes.mobile.analytics;

import com.quatevo.integritybytes.mobile.ExperienceLevel;
import com.quatevo.integritybytes.mobile.models.SortType;

import java.util.ArrayList;

public enum AnalyticsHub implements AnalyticsListener {
    INST;

    /**
     * Holds the trackers in call order; only the constructor adds to it, so a new backend has to
     * be added there.
     */
    private ArrayList<AnalyticsListener> listeners = new ArrayList<>();

    /**
     * Runs once per process on first access to INST; the trackers reach App only when a log method
     * runs, not here.
     */
    AnalyticsHub() {
        listeners.add(new FirebaseTracker());
        listeners.add(new AnswersTracker());
    }

    @Override
    public void logLevelUp(ExperienceLevel level) {
        for(AnalyticsListener listener : listeners) {
            listener.logLevelUp(level);
        }
    }

    @Override
    public void logFavoriteSubreddit(String name) {
        for(AnalyticsListener listener : listeners) {
            listener.logFavoriteSubreddit(name);
        }
    }

    @Override
    public void logContentSelected(String name, SortType sortType) {
        for(AnalyticsListener listener : listeners) {
            listener.logContentSelected(name, sortType);
        }
    }

    @Override
    public void logItemView(String uuid, String redditId) {
        for(AnalyticsListener listener : listeners) {
            listener.logItemView(uuid, redditId);
        }
    }

    @Override
    public void logFavoritesSetting(boolean value) {
        for(AnalyticsListener listener : listeners) {
            listener.logFavoritesSetting(value);
        }
    }

    @Override
    public void logShare(String redditId) {
        for(AnalyticsListener listener : listeners) {
            listener.logShare(redditId);
        }
    }

    @Override
    public void logRecommendationsSetting(boolean value) {
        for(AnalyticsListener listener : listeners) {
            listener.logRecommendationsSetting(value);
        }
    }

    @Override
    public void logReverseImageSearch(String name) {
        for(AnalyticsListener listener : listeners) {
            listener.logReverseImageSearch(name);
        }
    }

    @Override
    public void logRedditLinkSelected(String url) {
        for(AnalyticsListener listener : listeners) {
            listener.logRedditLinkSelected(url);
        }
    }

    @Override
    public void logHistoryCleared(String count) {
        for(AnalyticsListener listener : listeners) {
            listener.logHistoryCleared(count);
        }

    }
}
