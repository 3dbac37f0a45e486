package com.quatevo.integritybytes.mobile;

/**
 * Stateless single instance that calls MainActivity.handleStreamCompleted.
 */
final class VoidAction implements rx.c.a_2
{
    private static final VoidAction INSTANCE = new VoidAction();

    private VoidAction()
    {
    }

    public static rx.c.a_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a()
    {
        MainActivity.handleStreamCompleted();
    }
}
