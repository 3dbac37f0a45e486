package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.functions.Func2;

/**
 * Casts both inputs to RedditImage and returns MainActivity.compareImages for the stored width.
 */
final class RedditImageComparator implements Func2
{
    /**
     * The same width is passed to every comparison, so all comparisons made by one instance use
     * one width.
     */
    private final int width;

    private RedditImageComparator(int width)
    {
        this.width = width;
    }

    public static Func2 create(int width)
    {
        return new RedditImageComparator(width);
    }

    /**
     * Both arguments must be RedditImage objects or the cast throws. Whatever compareImages
     * returns is passed back unchanged.
     */
    @Override public Object call(Object o, Object o2)
    {
        return MainActivity.compareImages(width, (SubredditHTTP.RedditImage) o, (SubredditHTTP.RedditImage) o2);
    }
}
