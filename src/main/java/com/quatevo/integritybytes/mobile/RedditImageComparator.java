package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.c.e;

/**
 * Casts both inputs to RedditImage and returns MainActivity.compareImages for the stored index.
 */
final class RedditImageComparator implements e
{
    private final int index;

    private RedditImageComparator(int index)
    {
        this.index = index;
    }

    public static e create(int index)
    {
        return new RedditImageComparator(index);
    }

    @Override public Object a(Object o, Object o2)
    {
        return MainActivity.compareImages(index, (SubredditHTTP.RedditImage) o, (SubredditHTTP.RedditImage) o2);
    }
}
