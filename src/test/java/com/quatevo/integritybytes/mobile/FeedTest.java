/*
 * Tests the feed end to end against the stub server. The class registers itself on the bus, stores
 * each LinkListEvent as a list of ids in pages, collects every link in links, and records
 * ItemEvents in errors. firstPage selects a subreddit and waits for the first event. The tests
 * cover filtering and gfycat resolution, paging with a duplicate request dropped, the NSFW
 * setting, and both kinds of fetch error.
 */
package com.quatevo.integritybytes.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatevo.integritybytes.mobile.events.EventBus;
import com.quatevo.integritybytes.mobile.events.ItemEvent;
import com.quatevo.integritybytes.mobile.events.LinkListEvent;
import com.quatevo.integritybytes.mobile.models.Subreddit.LinkInfo;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The feed, its paging and its fetch errors: PostFeed through SubredditClient and the bus. */
public class FeedTest extends AppTestCase
{
    private final List<List<String>> pages = new ArrayList<>();
    private final List<LinkInfo> links = new ArrayList<>();
    private final List<FetchError> errors = new ArrayList<>();

    @Subscribe
    public void onLinks(LinkListEvent event)
    {
        List<String> ids = new ArrayList<>();
        for (LinkInfo link : event.links)
        {
            ids.add(link.id);
        }
        // links keeps growing across events, so its first entries always belong to the first page.
        links.addAll(event.links);
        pages.add(ids);
    }

    @Subscribe
    public void onError(ItemEvent event)
    {
        errors.add(event.item);
    }

    @Before
    public void listen()
    {
        EventBus.register(this);
    }

    @After
    public void stopListening()
    {
        EventBus.unregister(this);
    }

    private List<String> firstPage(String subreddit)
    {
        PostFeed.INST.setSubreddit(subreddit);
        await(() -> !pages.isEmpty());
        return pages.get(0);
    }

    @Test
    public void firstPageHoldsDisplayableLinksOnceWithGfycatResolved()
    {
        List<String> ids = firstPage("aww");
        // 50 listed: the self post, the NSFW post and the one with no preview are left out, and
        // the repost is kept once.
        assertEquals(46, ids.size());
        assertEquals(ids.size(), new HashSet<>(ids).size());
        assertFalse(ids.contains("aww0") || ids.contains("aww1") || ids.contains("aww2"));
        assertEquals("aww3", links.get(0).id);
        // The first link's gfycat page has been replaced by its resolved GIF address on the stub
        // server, while a plain image link keeps its own URL.
        assertEquals(server.baseUrl() + "/img/aww3/480x360.gif", links.get(0).url);
        assertEquals(server.baseUrl() + "/img/aww5/1200x900.png", links.get(2).url);
    }

    @Test
    public void fetchMoreAppendsTheNextPage()
    {
        List<String> first = firstPage("aww");
        PostFeed.INST.fetchMore();
        PostFeed.INST.fetchMore(); // dropped while the page is on its way
        await(() -> pages.size() == 2);
        List<String> both = pages.get(1);
        // The second event carries the whole list so far, with the first page at its head: 46 plus
        // 11 new ids makes 57, ending with aww59.
        assertEquals(first, both.subList(0, first.size()));
        assertEquals(57, both.size());
        assertEquals("aww59", both.get(56));
        // Exactly two events arrived, so the dropped second call produced no third page.
        assertEquals(2, pages.size());
    }

    @Test
    public void allowingNsfwLetsTheNsfwPostThrough()
    {
        AppSettings.setAllowNsfw(true);
        assertTrue(firstPage("aww").contains("aww1"));
    }

    @Test
    public void unknownSubredditAndUnreachableServerEndInFetchErrors() throws Exception
    {
        PostFeed.INST.setSubreddit("no_such_subreddit");
        await(() -> errors.size() == 1);
        assertEquals(FetchError.SUBREDDIT_NOT_FOUND, errors.get(0));

        // With the server stopped, the fetch for pics cannot connect and has to end as
        // NETWORK_ERROR. The restart in finally brings the shared server back for later tests even
        // if the wait times out.
        server.stop();
        try
        {
            PostFeed.INST.setSubreddit("pics");
            await(() -> errors.size() == 2);
        }
        finally
        {
            server.restart();
        }
        assertEquals(FetchError.NETWORK_ERROR, errors.get(1));
        // Neither failed fetch delivered a page.
        assertTrue(pages.isEmpty());
    }
}
