/*
 * Reports the outcome of loading a subreddit over the shared EventBus: either an error, with links
 * and name null, or a link list with its name and no error.
 */
package com.quatevo.integritybytes.mobile.events;

import com.quatevo.integritybytes.mobile.FetchError;
import com.quatevo.integritybytes.mobile.models.Subreddit.LinkInfo;

import java.util.List;

public class SubredditEvent {

    public final boolean hasLinks;
    public final FetchError item;

    public List<LinkInfo> links;
    public final String name;

    public SubredditEvent(FetchError item) {
        this(null, null, item);
    }

    public SubredditEvent(List<LinkInfo> links, String name) {
        this(links, name, null);
    }

    public SubredditEvent(List<LinkInfo> links, String name, FetchError item) {
        this.links = links;
        this.name = name;
        // hasLinks is fixed at construction; an empty list still gives true, and reassigning links
        // later does not change it.
        this.hasLinks = this.links != null;
        this.item = item;
    }

    public static void post(FetchError item) {
        EventBus.post(new SubredditEvent(item));
    }

    public static void post(List<LinkInfo> links, String name) {
        EventBus.post(new SubredditEvent(links, name));
    }

}
