/*
 * Shared stateless Rx mapping function that casts each item to SubredditHTTP.RedditLink and
 * replaces it with the result of SubredditClient.toLinkInfo.
 */
package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.functions.Func1;

final class RedditLinkToInfoMapper implements Func1 {

    private static final RedditLinkToInfoMapper INSTANCE = new RedditLinkToInfoMapper();

    private RedditLinkToInfoMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SubredditClient.toLinkInfo((SubredditHTTP.RedditLink) o);
    }
}
