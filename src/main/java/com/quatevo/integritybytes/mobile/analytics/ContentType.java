/*
 * Labels for analytics content types; toString returns the lowercase label, which both trackers
 * send as the content type value.
 */
package com.quatevo.integritybytes.mobile.analytics;

public enum ContentType {
    SUBREDDIT("subreddit"),
    IMG("image"),
    REVERSE_IMG_SEARCH("reverse image search"),
    REDDIT_LINK("reddit link");

    private String s;
    ContentType(String s) {
        this.s = s;
    }

    @Override
    public String toString() {
        return s;
    }
}
