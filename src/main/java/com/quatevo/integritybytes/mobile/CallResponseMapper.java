package com.quatevo.integritybytes.mobile;

import retrofit2.Call;

import rx.c.d;

/**
 * Stateless shared function that runs a Call synchronously through
 * SubredditClient.executeSubredditCall.
 */
final class CallResponseMapper implements d
{
    private static final CallResponseMapper INSTANCE = new CallResponseMapper();

    private CallResponseMapper()
    {
    }

    public static d getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object a(Object o)
    {
        return SubredditClient.executeSubredditCall((Call) o);
    }
}
