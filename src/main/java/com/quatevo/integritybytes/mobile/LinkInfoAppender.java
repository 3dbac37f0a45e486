/*
 * Rx action tied to one list when it is created; it passes each emitted Subreddit.LinkInfo,
 * together with that list, to SubredditClient.addToList.
 */
package com.quatevo.integritybytes.mobile;

import com.quatevo.integritybytes.mobile.models.Subreddit;

import java.util.ArrayList;

import rx.functions.Action1;

final class LinkInfoAppender implements Action1 {
    private final ArrayList list;

    private LinkInfoAppender(ArrayList list) {
        this.list = list;
    }

    public static Action1 of(ArrayList list) {
        return new LinkInfoAppender(list);
    }

    @Override
    public void call(Object o) {
        SubredditClient.addToList(list, (Subreddit.LinkInfo) o);
    }
}
