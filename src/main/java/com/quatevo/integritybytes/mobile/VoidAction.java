package com.quatevo.integritybytes.mobile;

/**
 * Stateless single instance that calls MainActivity.handleStreamCompleted.
 */
final class VoidAction implements rx.functions.Action0
{
    private static final VoidAction INSTANCE = new VoidAction();

    private VoidAction()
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
