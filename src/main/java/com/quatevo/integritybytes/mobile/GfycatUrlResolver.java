/*
 * A single stateless Func1 instance that casts each element to LinkInfo and returns whatever
 * SubredditClient.resolveGfycatUrl gives for it; any other element type fails the cast.
 */
package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;

import rx.functions.Func1;

/**
 * Stateless shared adapter that passes each LinkInfo through SubredditClient.resolveGfycatUrl.
 */
final class GfycatUrlResolver implements Func1 {

    private static final GfycatUrlResolver INSTANCE = new GfycatUrlResolver();

    private GfycatUrlResolver() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SubredditClient.resolveGfycatUrl((Subreddit.LinkInfo) o);
    }
}
