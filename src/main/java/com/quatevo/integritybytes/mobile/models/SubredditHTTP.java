/*
 * Gson model of reddit's listing JSON: the top-level data object holds the children, each child's
 * data is one submission, and a submission's preview carries images, each with a source and its
 * smaller resolutions. SerializedName maps reddit's keys wherever the Java names differ.
 */
package com.quatevo.integritybytes.mobile.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of reddit's listing JSON, as SubredditClient reads it.
 */
public class SubredditHTTP {

    @SerializedName("data")
    public Listing listing;

    public static class Listing {
        public List<RedditLink> children;
    }

    public static class RedditLink {
        @SerializedName("data")
        public Submission submission;
    }

    public static class Submission {
        /**
         * Gson leaves these booleans false when reddit omits the key.
         */
        @SerializedName("is_self")
        public boolean isSelfPost;
        @SerializedName("over_18")
        public boolean nsfw;
        public Preview preview;
        public String domain;
        public String title;
        public String name;
        public String permalink;
        public String id;
        public String url;
    }

    public static class Preview {
        public List<RedditImages> images;
    }

    public static class RedditImages {
        public RedditImage source;
        public List<RedditImage> resolutions;
    }

    public static class RedditImage {
        public String url;
        public int width;
        public int height;
    }
}
