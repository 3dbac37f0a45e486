/*
 * Sends each app event to Crashlytics Answers, mapping it onto a built-in event type (search,
 * content view, share) where one fits and onto a named custom event otherwise. Each call builds a
 * fresh event and posts it through the shared Answers instance.
 */
package com.quatevo.integritybytes.mobile.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.quatevo.integritybytes.mobile.ExperienceLevel;
import com.quatevo.integritybytes.mobile.models.SortType;

class AnswersTracker implements AnalyticsListener {
    @Override
    public void logLevelUp(ExperienceLevel level) {
        // Answers has no level-up type, so the level goes as a custom attribute; a null level
        // throws here because toString is called on it.
        Answers.getInstance().logCustom(new CustomEvent("Reddit Link Exp")
                .putCustomAttribute("Level", level.toString()));
    }

    @Override
    public void logFavoriteSubreddit(String name) {
    }

    @Override
    public void logContentSelected(String name, SortType sortType) {
        // The subreddit name is reported as the search query and the sort order as an extra
        // attribute, e.g. query "pics" with Sort-Type from sortType.toString().
        Answers.getInstance().logSearch(new SearchEvent()
                .putQuery(name)
                .putCustomAttribute("Sort-Type", sortType.toString()));
    }

    @Override
    public void logItemView(String uuid, String redditId) {
        // Here redditId is the content name and uuid the content ID, while the Firebase tracker
        // sends redditId under item_location_id.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(redditId)
                .putContentType(ContentType.IMG.toString())
                .putContentId(uuid));
    }

    @Override
    public void logFavoritesSetting(boolean value) {
        // The boolean is sent as a number: true becomes 1, false becomes 0.
        Answers.getInstance().logCustom(new CustomEvent("Show Fav Setting")
                .putCustomAttribute("showFavorites", value ? 1 : 0));
    }

    @Override
    public void logShare(String redditId) {
        Answers.getInstance().logShare(new ShareEvent()
                .putContentName("Source View Image")
                .putContentType(ContentType.IMG.toString())
                .putContentId(redditId));
    }

    @Override
    public void logRecommendationsSetting(boolean value) {
        Answers.getInstance().logCustom(new CustomEvent("Show Recommendation Setting")
                .putCustomAttribute("showRecommendations", value ? 1 : 0));
    }

    @Override
    public void logReverseImageSearch(String name) {
        Answers.getInstance().logSearch(new SearchEvent()
                .putQuery(name)
                .putCustomAttribute("Search-Type", "Reverse Image Search"));
    }

    @Override
    public void logRedditLinkSelected(String url) {
        // No content name is set; the URL alone serves as the content ID.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentType(ContentType.REDDIT_LINK.toString())
                .putContentId(url));
    }

    @Override
    public void logHistoryCleared(String count) {
        Answers.getInstance().logCustom(new CustomEvent("Clear History")
                .putCustomAttribute("Top 5", count));
    }
}
