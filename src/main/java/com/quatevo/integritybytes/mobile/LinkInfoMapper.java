package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;

import rx.functions.Func1;

/**
 * Casts its input to LinkInfo and maps it through MainActivity.mapLinkInfo using the stored
 * position.
 */
final class LinkInfoMapper implements Func1
{
    private final int position;

    private LinkInfoMapper(int position)
    {
        this.position = position;
    }

    public static Func1 create(int position)
    {
        return new LinkInfoMapper(position);
    }

    @Override public Object call(Object o)
    {
        return MainActivity.mapLinkInfo(position, (Subreddit.LinkInfo) o);
    }
}
