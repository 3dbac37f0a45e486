/*
 * Stateless singleton Rx map function. It executes a Retrofit call synchronously on the calling
 * thread and returns the parsed subreddit response. Failures pass as unchecked exceptions to the
 * stream's error handler.
 */
package com.quatevo.integritybytes.mobile;

import retrofit2.Call;

import rx.functions.Func1;

final class CallResponseMapper implements Func1
{
    private static final CallResponseMapper INSTANCE = new CallResponseMapper();

    private CallResponseMapper()
    {
    }

    public static Func1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object call(Object o)
    {
        return SubredditClient.executeSubredditCall((Call) o);
    }
}
