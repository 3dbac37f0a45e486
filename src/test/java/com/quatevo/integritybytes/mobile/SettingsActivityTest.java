/*
 * Drives SettingsActivity on its own, and once from MainActivity. It checks that each switch
 * writes AppSettings at once, and that leaving returns RESULT_OK with SettingAction ordinals under
 * SettingsChanges, or RESULT_CANCELED with an empty list. Clearing history is checked for its
 * analytics event, the reset visit counts and the feed's return to aww, both with and without rows
 * in the subreddits table. The last test hands this activity's result to MainActivity itself,
 * since Robolectric records the started activity instead of running it.
 */
package com.quatevo.integritybytes.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.quatevo.integritybytes.mobile.adapters.PostViewHolder;
import com.quatevo.integritybytes.mobile.db.DatabaseHelper;
import com.quatevo.integritybytes.mobile.events.SettingAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** Settings saved at once, and handed back to the feed when leaving. */
public class SettingsActivityTest extends AppTestCase
{
    /**
     * JUnit makes a new test instance for each method, so each test gets its own set-up
     * SettingsActivity.
     */
    private final ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    private final SettingsActivity settings = controller.get();

    private void toggle(int id)
    {
        ((SwitchCompat) settings.findViewById(id)).toggle();
    }

    /**
     * The result carries ordinals rather than SettingAction values, so the tests compare against
     * ordinal().
     */
    private List<Integer> actions(Intent result)
    {
        return result.getIntegerArrayListExtra("SettingsChanges");
    }

    @Test
    public void switchesSaveAtOnceAndBackHandsTheActionsWithAnalyticsForChangesOnly()
    {
        List<Object[]> firebase = App.getInstance().getFirebaseAnalytics().events;
        firebase.clear();
        // Each toggle is expected to have written AppSettings by the time it returns, since the
        // asserts follow without waiting.
        toggle(R.id.blockNsfwContentSwitch);
        assertTrue(AppSettings.isAllowNsfw());
        toggle(R.id.blockNsfwContentSwitch);
        assertFalse(AppSettings.isAllowNsfw());
        toggle(R.id.showFavoritesSwitch);
        assertFalse(AppSettings.isShowFavorites());
        toggle(R.id.showRecommendedSwitch);
        toggle(R.id.showRecommendedSwitch);
        assertTrue(AppSettings.isShowRecommendations());

        settings.onBackPressed();

        ShadowActivity shadow = shadowOf(settings);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // NSFW and recommendations were each toggled twice and ended where they began. Even so,
        // one action is expected for each of the three switches touched, while the single
        // analytics event is only for favourites, whose value changed.
        assertEquals(3, actions(shadow.getResultIntent()).size());
        assertTrue(actions(shadow.getResultIntent()).containsAll(Arrays.asList(SettingAction.BLOCK_NSFW_ON.ordinal(), SettingAction.SHOW_FAVORITES_OFF.ordinal(), SettingAction.SHOW_RECOMMENDATIONS_ON.ordinal())));
        assertEquals(1, firebase.size());
        assertEquals("Show Fav Setting", firebase.get(0)[0]);
        assertFalse(((Bundle) firebase.get(0)[1]).getBoolean("showFavorites"));
    }

    @Test
    public void upWithNothingChangedHandsBackCanceled()
    {
        // Up with no switch touched is expected to give RESULT_CANCELED and an empty list, not
        // null.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        assertTrue(actions(shadowOf(settings).getResultIntent()).isEmpty());
    }

    @Test
    public void clearHistoryLogsTopFiveResetsCountsAndReturnsToTheDefault()
    {
        SubredditManager.INST.upsertSubreddit("pics");
        SubredditManager.INST.upsertSubreddit("gifs");
        PostFeed.INST.setSubreddit("gifs");
        // The wait makes sure both visits are counted before the clear.
        await(() -> SubredditManager.INST.getTopSubreddits().size() == 2);
        List<Object[]> firebase = App.getInstance().getFirebaseAnalytics().events;
        firebase.clear();

        settings.findViewById(R.id.historyClearAll).performClick();
        await(() -> PostFeed.INST.getSubreddit().equals("aww") && SubredditManager.INST.getTopSubreddits().size() == 1);

        // Top 5 is logged before the reset and holds five comma-separated names, though only two
        // subreddits were counted.
        String topFive = ((Bundle) firebase.get(0)[1]).getString("Top 5");
        assertEquals(5, topFive.split(",").length);
        assertTrue(topFive.contains("gifs") && topFive.contains("pics"));
        assertEquals("aww", SubredditManager.INST.getTopSubreddits().get(0).second); // its page since
        settings.onBackPressed();
        assertEquals(Arrays.asList(SettingAction.CLEAR_SUBREDDIT_HISTORY.ordinal()), actions(shadowOf(settings).getResultIntent()));
    }

    @Test
    public void clearHistoryWithNoSubredditsStoredLogsAnEmptyList()
    {
        SQLiteDatabase db = DatabaseHelper.getInstance(settings).getWritableDatabase();
        // The rows are copied to saved and then deleted, so the clear runs on an empty table. The
        // finally block puts them back and drops saved, so later tests see the rows they started
        // with.
        db.execSQL("CREATE TABLE saved AS SELECT * FROM subreddits");
        db.execSQL("DELETE FROM subreddits");
        List<Object[]> firebase = App.getInstance().getFirebaseAnalytics().events;
        firebase.clear();
        try
        {
            settings.findViewById(R.id.historyClearAll).performClick();
            // With no rows, Top 5 is an empty string, not null.
            assertEquals("", ((Bundle) firebase.get(0)[1]).getString("Top 5"));
            // the default subreddit chosen once the counts are reset, then its first page counted
            await(() -> firebase.size() > 1 && SubredditManager.INST.getTopSubreddits().size() == 1);
        }
        finally
        {
            db = DatabaseHelper.getInstance(settings).getWritableDatabase();
            db.execSQL("DELETE FROM subreddits");
            db.execSQL("INSERT INTO subreddits SELECT * FROM saved");
            db.execSQL("DROP TABLE saved");
        }
    }

    @Test
    public void feedRebuildsItsDrawerAndRefetchesAsTheReturnedActionsRequire()
    {
        // Robolectric only records the settings start, so the result of this test's own
        // SettingsActivity is handed back through receiveResult.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.postList);
        await(() -> list.getChildCount() > 1);
        NavigationView drawer = main.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.settings, 0);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), request.intent.getComponent().getClassName());

        // Allowing NSFW and hiding recommendations are expected to rebuild the drawer and refetch
        // the feed. Link 1 of aww is its NSFW picture, so it becomes the first row.
        toggle(R.id.blockNsfwContentSwitch);
        toggle(R.id.showRecommendedSwitch);
        settings.onBackPressed();
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        assertEquals(3, drawer.getMenu().size()); // favourites, Settings, About
        await(() -> list.getChildCount() > 1 && list.getChildViewHolder(list.getChildAt(0)) instanceof PostViewHolder
                && ((PostViewHolder) list.getChildViewHolder(list.getChildAt(0))).titleView.getText().toString().equals("An NSFW picture"));
    }
}
