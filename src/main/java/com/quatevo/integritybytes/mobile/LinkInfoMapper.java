package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;

import rx.c.d;

/**
 * Casts its input to LinkInfo and maps it through MainActivity.mapLinkInfo using the stored
 * position.
 */
final class LinkInfoMapper implements d
{
    private final int position;

    private LinkInfoMapper(int position)
    {
        this.position = position;
    }

    public static d create(int position)
    {
        return new LinkInfoMapper(position);
    }

    @Override public Object a(Object o)
    {
        return MainActivity.mapLinkInfo(position, (Subreddit.LinkInfo) o);
    }
}
