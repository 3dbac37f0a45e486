package com.quatevo.integritybytes.mobile.analytics;

import com.a.a.a.a_2;
import com.a.a.a.ag;
import com.a.a.a.l;
import com.a.a.a.m;
import com.a.a.a.v;
import com.quatevo.integritybytes.mobile.ExperienceLevel;
import com.quatevo.integritybytes.mobile.models.SortType;

/**
 * Package-private, so it is created only inside this package, as AnalyticsHub does.
 */
class AnswersTracker implements AnalyticsListener {
    @Override
    public void logLevelUp(ExperienceLevel level) {
        a_2.c().a(new m("Reddit Link Exp")
                .a("Level", level.toString()));
    }

    /**
     * Intentionally empty: this tracker sends nothing for favorite subreddits.
     */
    @Override
    public void logFavoriteSubreddit(String name) {
    }

    /**
     * sortType.toString() throws NullPointerException if sortType is null. FirebaseTracker has the
     * same requirement.
     */
    @Override
    public void logContentSelected(String name, SortType sortType) {
        a_2.c().a(new v()
                .a(name)
                .a("Sort-Type", sortType.toString()));
    }

    @Override
    public void logItemView(String uuid, String redditId) {
        a_2.c().a(new l()
                .b(redditId)
                .c(ContentType.IMG.toString())
                .a(uuid));
    }

    /**
     * Booleans go out as 1 or 0 here, while FirebaseTracker sends a real boolean.
     */
    @Override
    public void logFavoritesSetting(boolean value) {
        a_2.c().a(new m("Show Fav Setting")
                .a("showFavorites", value ? 1 : 0));
    }

    @Override
    public void logShare(String redditId) {
        a_2.c().a(new ag()
                .b("Source View Image")
                .c(ContentType.IMG.toString())
                .a(redditId));
    }

    @Override
    public void logRecommendationsSetting(boolean value) {
        a_2.c().a(new m("Show Recommendation Setting")
                .a("showRecommendations", value ? 1 : 0));
    }

    @Override
    public void logReverseImageSearch(String name) {
        a_2.c().a(new v()
                .a(name)
                .a("Search-Type", "Reverse Image Search"));
    }

    @Override
    public void logRedditLinkSelected(String url) {
        a_2.c().a(new l()
                .c(ContentType.REDDIT_LINK.toString())
                .a(url));
    }

    /**
     * The "Top 5" key matches the one FirebaseTracker uses for this event.
     */
    @Override
    public void logHistoryCleared(String count) {
        a_2.c().a(new m("Clear History")
                .a("Top 5", count));
    }
}
