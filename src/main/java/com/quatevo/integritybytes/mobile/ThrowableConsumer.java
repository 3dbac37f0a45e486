/*
 * Stateless singleton Rx error action that casts each value to Throwable and passes it to
 * MainActivity.handleStreamError.
 */
package com.quatevo.integritybytes.mobile;

final class ThrowableConsumer implements rx.functions.Action1
{
    private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer()
    {
    }

    public static rx.functions.Action1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void call(Object o)
    {
        MainActivity.handleStreamError((Throwable) o);
    }
}
