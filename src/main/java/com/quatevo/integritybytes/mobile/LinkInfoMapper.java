package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;

import rx.functions.Func1;

/**
 * Casts its input to LinkInfo and maps it through MainActivity.mapLinkInfo using the stored
 * width.
 */
final class LinkInfoMapper implements Func1
{
    private final int width;

    private LinkInfoMapper(int width)
    {
        this.width = width;
    }

    public static Func1 create(int width)
    {
        return new LinkInfoMapper(width);
    }

    @Override public Object call(Object o)
    {
        return MainActivity.mapLinkInfo(width, (Subreddit.LinkInfo) o);
    }
}
