/*
 * Rx action bound to one list when it is created; running it hands that stored list to
 * SubredditClient.deliverPage.
 */
package com.quatevo.integritybytes.mobile;

import java.util.ArrayList;

import rx.functions.Action0;

final class DeliverPageAction implements Action0 {

    private final ArrayList list;

    private DeliverPageAction(ArrayList list) {
        this.list = list;
    }

    public static Action0 of(ArrayList list) {
        return new DeliverPageAction(list);
    }

    @Override
    public void call() {
        SubredditClient.deliverPage(list);
    }
}
