package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;
import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.c.d;

/**
 * Holds one LinkInfo and maps each RedditImage through MainActivity.mapLinkImage with it, so each
 * link needs its own instance.
 */
final class LinkInfoImageMapper implements d
{
    private final Subreddit.LinkInfo info;

    private LinkInfoImageMapper(Subreddit.LinkInfo info)
    {
        this.info = info;
    }

    public static d create(Subreddit.LinkInfo info)
    {
        return new LinkInfoImageMapper(info);
    }

    @Override public Object a(Object o)
    {
        return MainActivity.mapLinkImage(info, (SubredditHTTP.RedditImage) o);
    }
}
