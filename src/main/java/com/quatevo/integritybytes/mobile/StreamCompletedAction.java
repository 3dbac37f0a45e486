/*
 * A single shared Action0 whose call logs completion through MainActivity.handleStreamCompleted;
 * it keeps no state, so one instance serves every subscription.
 */
package com.quatevo.integritybytes.mobile;

/**
 * Stateless single instance that calls MainActivity.handleStreamCompleted.
 */
final class StreamCompletedAction implements rx.functions.Action0
{
    private static final StreamCompletedAction INSTANCE = new StreamCompletedAction();

    private StreamCompletedAction()
    {
    }

    public static rx.functions.Action0 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void call()
    {
        MainActivity.handleStreamCompleted();
    }
}
