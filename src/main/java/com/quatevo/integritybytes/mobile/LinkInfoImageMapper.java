/*
 * Rx map function bound to one link. Each image it receives is cast to RedditImage and passed,
 * together with the stored link, to MainActivity.mapLinkImage, whose result becomes the emitted
 * value.
 */
package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;
import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.functions.Func1;

final class LinkInfoImageMapper implements Func1
{
    private final Subreddit.LinkInfo info;

    private LinkInfoImageMapper(Subreddit.LinkInfo info)
    {
        this.info = info;
    }

    public static Func1 create(Subreddit.LinkInfo info)
    {
        return new LinkInfoImageMapper(info);
    }

    @Override public Object call(Object o)
    {
        return MainActivity.mapLinkImage(info, (SubredditHTTP.RedditImage) o);
    }
}
