package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;

import rx.functions.Func1;

/**
 * Stateless shared adapter that passes each LinkInfo through SubredditClient.resolveGfycatUrl.
 */
final class LinkInfoMapper2 implements Func1 {

    private static final LinkInfoMapper2 INSTANCE = new LinkInfoMapper2();

    private LinkInfoMapper2() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SubredditClient.resolveGfycatUrl((Subreddit.LinkInfo) o);
    }
}
