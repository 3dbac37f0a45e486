package com.quatevo.integritybytes.mobile;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.quatevo.integritybytes.mobile.analytics.AnalyticsHub;
import com.quatevo.integritybytes.mobile.events.EventBus;
import com.quatevo.integritybytes.mobile.events.ItemEvent;
import com.quatevo.integritybytes.mobile.events.LinkListEvent;
import com.quatevo.integritybytes.mobile.events.SubredditEvent;
import com.quatevo.integritybytes.mobile.models.SortType;
import com.quatevo.integritybytes.mobile.models.Subreddit.LinkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/*
    Feed of reddit posts. This object lives for the entire app lifetime.
    The feed is reddit post data fetched for a given subreddit.
*/
public enum PostFeed {

    /**
     * The single instance, so posts, IDs and the paging token are shared app-wide.
     */
    INST;

    private String subreddit = "aww";
    private SortType sortType = SortType.HOT;
    private List<LinkInfo> posts = new ArrayList<>();
    private HashSet<String> postIds = new HashSet<>();
    /**
     * Null means the next request fetches the first page of the current subreddit.
     */
    private String afterToken;
    /**
     * True while a request is outstanding; only onPostsRecieved clears it.
     */
    private boolean waitingForPosts;

    PostFeed() {
        // Registers for events so onPostsRecieved receives fetched pages.
        EventBus.register(this);
    }

    private void saveLastSubreddit() {
        SharedPreferences preferences = App.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LastSubreddit", subreddit);
        editor.apply();
    }

    /**
     * Returns the current list of loaded posts matching the current subreddit.
     * If no posts are loaded yet, starts fetching them and returns null.
     *
     * @return the current list of loaded posts matching the current subreddit.
     */
    public List<LinkInfo> getPosts() {
        List<LinkInfo> unmodifiable = null;
        if (posts.isEmpty()) {
            fetchMore();
        } else {
            unmodifiable = Collections.unmodifiableList(posts);
        }
        return unmodifiable;
    }

    /**
     * Gives the PostFeed a new subreddit to reset to and fetch posts for.
     *
     * @param subreddit the new subreddit
     */
    public void setSubreddit(String subreddit) {
        // Null or empty names are rejected before any state changes.
        if (TextUtils.isEmpty(subreddit)) {
            throw new IllegalArgumentException("Cannot search empty string");
        }
        this.subreddit = subreddit;
        // Analytics always records HOT, matching the sort fetchMore always requests.
        AnalyticsHub.INST.logContentSelected(this.subreddit, SortType.HOT);
        // Reset before saving, so the clear-and-fetch starts for the new name.
        reset();
        saveLastSubreddit();
    }

    /**
     * Fetches more posts for the current subreddit
     */
    public void fetchMore() {
        // Calls made while a request is pending are dropped, so only one page is fetched at a
        // time.
        Log.d("CRR", "fetchMore: isWaitingForMorePosts = " + waitingForPosts);
        if (!waitingForPosts) {
            waitingForPosts = true;
            // Requests 50 HOT posts after afterToken; a null token asks for the first page.
            SubredditClient.fetchSubreddit(subreddit, SortType.HOT, 50, afterToken);
        }
    }

    /**
     * Resets the PostFeed to a fresh state.
     */
    public void reset() {
        posts.clear();
        // IDs are cleared with the posts so the dedupe check starts fresh.
        postIds.clear();
        afterToken = null;
        fetchMore();
    }

    public void restoreLastSubreddit() {
        // Keeps the current name when nothing is stored; this does not fetch.
        subreddit = App.getPreferences().getString("LastSubreddit", subreddit);
    }

    public void useDefaultSubreddit() {
        setSubreddit("aww");
    }

    public String getSubreddit() {
        return subreddit;
    }

    /**
     * Event handler for new feed data.
     *
     * @param event new feed data
     */
    @com.squareup.otto.Subscribe
    public void onPostsRecieved(SubredditEvent event) {
        waitingForPosts = false;
        if (!event.hasLinks) {
            // Pages without links leave afterToken and the post list unchanged.
            ItemEvent.post(event.item);
        } else {
            // A null token means this is the first page, so the visit is counted once per
            // subreddit load.
            if (afterToken == null) {
                SubredditManager.INST.upsertSubreddit(subreddit);
            }
            afterToken = event.name;
            for (LinkInfo li : event.links) {
                // Posts already held are skipped, so overlapping pages add no duplicates.
                if (!postIds.contains(li.id)) {
                    posts.add(li);
                    postIds.add(li.id);
                }
            }

            Log.d("CRR", "onPostsReceived: postCount = " + posts.size());
            // Listeners get a read-only view of the live list, not a copy.
            LinkListEvent.post(Collections.unmodifiableList(posts));
        }
    }
}
