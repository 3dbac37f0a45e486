package com.quatevo.integritybytes.mobile;

import java.util.List;

/**
 * Casts the received value to a List and hands it to the activity's handleLinkList.
 */
final class MainActivityListConsumer implements rx.c.b_2
{
    private final MainActivity activity;

    private MainActivityListConsumer(MainActivity activity)
    {
        this.activity = activity;
    }

    public static rx.c.b_2 create(MainActivity activity)
    {
        return new MainActivityListConsumer(activity);
    }

    @Override
    public void a(Object o)
    {
        activity.handleLinkList((List) o);
    }
}
