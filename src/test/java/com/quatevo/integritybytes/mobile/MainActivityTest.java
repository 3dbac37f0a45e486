/*
 * Drives MainActivity through Robolectric against the `server` field's HTTP server, and checks the
 * post rows, paging, subreddit search, the drawer and the reddit-link day counter. Most tests call
 * start() first and reach rows only through row(), which scrolls before asking for a holder. The
 * asserted titles, URLs and counts follow the listings that the server serves for each subreddit.
 * Conditions are handed to await as lambdas, so they can be checked again while the feed and its
 * images load.
 */
package com.quatevo.integritybytes.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import com.quatevo.integritybytes.mobile.adapters.PostViewHolder;
import com.quatevo.integritybytes.mobile.adapters.SubredditAutoCompleteAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** The main screen's feed, search, drawer and reddit links, as a user meets them. */
public class MainActivityTest extends AppTestCase
{
    private MainActivity activity;
    private RecyclerView list;

    /**
     * Builds and sets up a fresh MainActivity, then waits until the list holds more than one
     * child, so each test begins with the first page laid out.
     */
    private void start()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.postList);
        await(() -> list.getChildCount() > 1);
    }

    /**
     * RecyclerView makes holders only for laid-out positions, so findViewHolderForAdapterPosition
     * gives null until the scroll has been laid out. The wait covers that gap before the cast.
     */
    private PostViewHolder row(int position)
    {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (PostViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private String title()
    {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Fires IME_ACTION_SEARCH as the keyboard's search key would, so the activity's editor-action
     * handling runs on whatever text was set, including an empty one.
     */
    private void search(String text)
    {
        AutoCompleteTextView searchField = activity.findViewById(R.id.searchField);
        searchField.setText(text);
        searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void rowsShowScaledPictureTitleAndGifOverlay()
    {
        start();
        // Row 0 is the listing's fourth link (aww3, the gfycat clip). So the test expects the text
        // post, the NSFW link and the story with no picture ahead of it to get no rows.
        PostViewHolder gif = row(0);
        assertEquals("A gfycat clip", gif.titleView.getText().toString());
        // The 320 wide list takes the 320x240 preview, the smallest that fills it.
        assertEquals(server.baseUrl() + "/img/aww3/320x240.png", gif.imageParams.imageUrl);
        assertEquals(240, gif.image.getLayoutParams().height);
        assertNotNull(gif.image.getOverlayDrawable());
        await(() -> gif.image.getDrawable() != null);
        // Row 2 is aww5, a plain PNG, so unlike the gfycat row it carries no GIF overlay.
        assertNull(row(2).image.getOverlayDrawable());
        assertEquals(189, list.getAdapter().getItemViewType(46)); // the footer after 46 posts
    }

    @Test
    public void scrollingToTheEndAddsTheNextPage()
    {
        start();
        // 47 is 46 posts plus the footer. The aww listing holds 61 links (60 plus one repost), and
        // the test expects the next page to raise the count to 58: 57 posts plus the footer.
        assertEquals(47, list.getAdapter().getItemCount());
        list.scrollToPosition(46);
        await(() -> list.getAdapter().getItemCount() == 58);
    }

    @Test
    public void searchSuggestsFromTheTableAndOpensPickedOrTypedSubreddit()
    {
        // Upserted twice so that it ranks above aww in the suggestions checked below.
        SubredditManager.INST.upsertSubreddit("awwducational");
        SubredditManager.INST.upsertSubreddit("awwducational");
        start();
        AutoCompleteTextView searchField = activity.findViewById(R.id.searchField);
        searchField.requestFocus();
        // The uppercase "AW" is expected to match the lowercase aww and awwducational, so the
        // match must ignore case.
        searchField.setText("AW");
        SubredditAutoCompleteAdapter suggestions = (SubredditAutoCompleteAdapter) searchField.getAdapter();
        await(() -> suggestions.getCount() == 2);
        assertEquals("awwducational", suggestions.getSubredditName(0)); // most visited first
        assertEquals("aww", suggestions.getSubredditName(1));

        // The parent and view are passed as null, so the listener has to pick the subreddit by
        // position alone; position 0 is awwducational.
        searchField.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("awwducational", title());
        // Row 0 of a listing is its link 3, so the wait ends once the new subreddit's page has
        // replaced aww's.
        await(() -> row(0).imageParams.imageUrl.contains("/awwducational3/"));
        assertEquals("awwducational", App.getPreferences().getString("LastSubreddit", null));
        assertEquals("awwducational", SubredditManager.INST.getTopSubreddits().get(0).second);

        search("pics");
        assertEquals("pics", title());
        await(() -> row(0).imageParams.imageUrl.contains("/pics3/"));

        AppSettings.setAllowNsfw(true);
        // Nothing upserted an nsfw name here, so the one expected suggestion comes from rows the
        // table already holds.
        searchField.setText("nsfw");
        await(() -> suggestions.getCount() == 1);
        AppSettings.setAllowNsfw(false); // the over-18 subreddit is no longer suggested
        // A different text is set so the suggestions are filtered again, now with NSFW blocked,
        // and none may remain.
        searchField.setText("nsf");
        await(() -> suggestions.getCount() == 0);
    }

    @Test
    public void emptySearchUnknownSubredditAndNetworkFailureEndInMessages() throws Exception
    {
        start();
        // An empty query shows the empty_search toast and leaves the feed on aww.
        search("");
        assertEquals(activity.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast());
        assertEquals("aww", title());

        // The server answers an unknown subreddit with a redirect to a search path it does not
        // serve; the test expects this to end in the subreddit_not_found toast.
        search("no_such_subreddit");
        await(() -> activity.getString(R.string.subreddit_not_found).equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the request fails to connect and gives network_error. The
        // restart in finally brings the server back on the same port even when the wait fails.
        server.stop();
        try
        {
            search("pics");
            await(() -> activity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        }
        finally
        {
            server.restart();
        }
    }

    @Test
    public void drawerListsFavouritesAndRecommendationsAsSetAndOpensTapped()
    {
        // Upserted before start so that gifs heads the favourites submenu.
        SubredditManager.INST.upsertSubreddit("gifs");
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        NavigationView drawer = activity.findViewById(R.id.navigationView);
        Menu menu = drawer.getMenu();
        // The four items are favourites, recommendations, Settings and About; with both lists
        // hidden, only the last two remain.
        assertEquals(4, menu.size());
        assertEquals("gifs", menu.getItem(0).getSubMenu().getItem(0).getTitle());
        assertEquals(7, menu.getItem(1).getSubMenu().size());

        menu.performIdentifierAction(184, 0); // the third recommendation
        assertEquals("EarthPorn", title());

        // The settings change without going through SettingsActivity; the drawer is then opened
        // and is expected to show neither list.
        AppSettings.setShowFavorites(false);
        AppSettings.setShowRecommendations(false);
        // The navigation button is found by its type among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            if (toolbar.getChildAt(i) instanceof ImageButton)
            {
                toolbar.getChildAt(i).performClick(); // the navigation button
            }
        }
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        await(() -> {
            drawerLayout.computeScroll(); // as each frame's drawing does
            return drawerLayout.isDrawerOpen(drawer);
        });
        assertEquals(2, menu.size());
        assertEquals(R.id.settings, menu.getItem(0).getItemId());
    }

    @Test
    public void tappingATitleOpensItsRedditPageAndCountsTheDay()
    {
        start();
        // The Firebase stub keeps each event as {name, Bundle}; clearing drops those logged while
        // the feed loaded.
        java.util.List<Object[]> firebase = App.getInstance().getFirebaseAnalytics().events;
        firebase.clear();
        row(0).titleView.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.reddit.com/r/aww/comments/aww3/picture_4/", view.getDataString());
        // Taps are kept as a set of day strings under RedditLinkClickCount, so a second tap on the
        // same day leaves the size at one.
        assertEquals(1, App.getPreferences().getStringSet("RedditLinkClickCount", null).size());
        assertEquals("level_up", firebase.get(0)[0]);
        assertEquals("reddit link", ((android.os.Bundle) firebase.get(1)[1]).getString("content_type"));
        row(0).titleView.performClick(); // the same day again
        assertEquals(1, App.getPreferences().getStringSet("RedditLinkClickCount", null).size());
    }

    /**
     * Stores earlierDays distinct dates in MM-dd-yyyy form, counting back from yesterday, so today
     * is never among them. It then inflates a fresh row and returns its right compound drawable;
     * commit() writes synchronously, before the holder is built.
     */
    private Drawable redditIcon(int earlierDays)
    {
        Set<String> days = new HashSet<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < earlierDays; i++)
        {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            days.add(new SimpleDateFormat("MM-dd-yyyy").format(calendar.getTime()));
        }
        App.getPreferences().edit().putStringSet("RedditLinkClickCount", days).commit();
        PostViewHolder holder = new PostViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.link, null));
        return holder.titleView.getCompoundDrawables()[2];
    }

    @Test
    public void redditIconShrinksThenFadesThenHidesWithExperience()
    {
        // The expected alphas 191 and 127 are 255 times 3/4 and 1/2, truncated.
        assertEquals(32, redditIcon(0).getIntrinsicWidth());
        assertEquals(255, redditIcon(0).getAlpha());
        assertEquals(27, redditIcon(1).getIntrinsicWidth());
        assertEquals(22, redditIcon(3).getIntrinsicWidth());
        assertEquals(191, redditIcon(3).getAlpha());
        assertEquals(127, redditIcon(4).getAlpha());
        assertNull(redditIcon(5));
    }
}
