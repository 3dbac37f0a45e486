package com.quatevo.integritybytes.mobile.models;

/**
 * A subreddit's links as the app keeps them.
 */
public class Subreddit {

    public static class LinkInfo {
        public final String domain;
        public final String title;
        /** reddit's full name of the link (such as t3_abc), the cursor for the next page. */
        public final String name;
        public final SubredditHTTP.RedditImages images;
        public final String permalink;
        public final String id;
        /** The linked content; a gfycat page is replaced by its resolved address. */
        public String url;

        public LinkInfo(String domain, String title, String name, SubredditHTTP.RedditImages images, String permalink, String id, String url) {
            this.domain = domain;
            this.title = title;
            this.name = name;
            this.images = images;
            this.permalink = permalink;
            this.id = id;
            this.url = url;
        }
    }
}
