/*
 * Shared stateless Rx predicate that casts each item to SubredditHTTP.RedditLink and keeps it when
 * SubredditClient.isDisplayable returns true; other item types fail the cast.
 */
package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.functions.Func1;

final class DisplayableLinkFilter implements Func1 {

    private static final DisplayableLinkFilter INSTANCE = new DisplayableLinkFilter();

    private DisplayableLinkFilter() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SubredditClient.isDisplayable((SubredditHTTP.RedditLink) o);
    }
}
