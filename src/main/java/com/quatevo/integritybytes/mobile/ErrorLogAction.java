/*
 * Shared stateless Rx error callback that casts the error to Throwable and forwards it to
 * SubredditClient.handleError.
 */
package com.quatevo.integritybytes.mobile;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SubredditClient.handleError((Throwable) o);
    }
}
