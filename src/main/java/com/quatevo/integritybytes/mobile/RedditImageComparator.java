package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.functions.Func2;

/**
 * Casts both inputs to RedditImage and returns MainActivity.compareImages for the stored index.
 */
final class RedditImageComparator implements Func2
{
    private final int index;

    private RedditImageComparator(int index)
    {
        this.index = index;
    }

    public static Func2 create(int index)
    {
        return new RedditImageComparator(index);
    }

    @Override public Object call(Object o, Object o2)
    {
        return MainActivity.compareImages(index, (SubredditHTTP.RedditImage) o, (SubredditHTTP.RedditImage) o2);
    }
}
