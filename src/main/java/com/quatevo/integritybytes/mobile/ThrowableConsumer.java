package com.quatevo.integritybytes.mobile;

/**
 * Stateless, so one shared instance forwards every error to MainActivity.handleStreamError.
 */
final class ThrowableConsumer implements rx.c.b_2
{
    private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer()
    {
    }

    public static rx.c.b_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a(Object o)
    {
        MainActivity.handleStreamError((Throwable) o);
    }
}
