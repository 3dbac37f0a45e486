/*
 * Rx action that casts each emitted value to a List and passes it to the bound activity's
 * handleLinkList; a value that is not a List throws ClassCastException.
 */
package com.quatevo.integritybytes.mobile;

import java.util.List;

final class MainActivityListConsumer implements rx.functions.Action1
{
    private final MainActivity activity;

    private MainActivityListConsumer(MainActivity activity)
    {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity)
    {
        return new MainActivityListConsumer(activity);
    }

    @Override
    public void call(Object o)
    {
        activity.handleLinkList((List) o);
    }
}
