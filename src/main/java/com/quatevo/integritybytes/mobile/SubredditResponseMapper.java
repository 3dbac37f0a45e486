/*
 * Shared stateless Rx mapping function that turns a whole SubredditHTTP response into the
 * observable built by SubredditClient.toLinkObservable.
 */
package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import rx.functions.Func1;

final class SubredditResponseMapper implements Func1 {

    private static final SubredditResponseMapper INSTANCE = new SubredditResponseMapper();

    private SubredditResponseMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return SubredditClient.toLinkObservable((SubredditHTTP) response);
    }
}
