/*
 * Carries a list of links over the shared EventBus; post wraps the list reference it is given and
 * publishes it.
 */
package com.quatevo.integritybytes.mobile.events;

import com.quatevo.integritybytes.mobile.models.Subreddit.LinkInfo;

import java.util.List;

public class LinkListEvent {

    public List<LinkInfo> links;

    public LinkListEvent(List<LinkInfo> links) {
        this.links = links;
    }

    public static void post(List<LinkInfo> links) {
        EventBus.post(new LinkListEvent(links));
    }

}
