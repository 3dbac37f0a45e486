/*
 * Builds one feed row from a link and its chosen preview image. It keeps the source image, the
 * title, the full reddit URL and the linked URL, and classes the link as GIF-like or still from
 * the ending of its URL path.
 */
package com.quatevo.integritybytes.mobile.models;

import com.quatevo.integritybytes.mobile.MediaType;

/**
 * One row of the feed: a link with the preview image chosen for the list's width.
 */
public class Post {

    public final SubredditHTTP.RedditImage img;
    public final SubredditHTTP.RedditImage sourceImg;
    public final String title;
    public final String redditUrl;
    public final String sourceUrl;
    private final MediaType mediaType;

    public Post(Subreddit.LinkInfo info, SubredditHTTP.RedditImage img) {
        this.img = img;
        this.sourceImg = info.images.source;
        this.title = info.title;
        this.redditUrl = "https://www.reddit.com" + info.permalink;
        this.sourceUrl = info.url;
        // Lowercased, with everything from the first ? dropped, so .../a.GIFV?s=1 is read as .gifv
        // and becomes GIF_PLUS. Any other ending, .mp4 included, counts as IMG.
        String path = info.url.toLowerCase().split("\\?")[0];
        if (path.endsWith(".gifv")) {
            mediaType = MediaType.GIF_PLUS;
        } else if (path.endsWith(".gif")) {
            mediaType = MediaType.GIF;
        } else {
            mediaType = MediaType.IMG;
        }
    }

    public boolean isGif() {
        return mediaType != MediaType.IMG;
    }
}
