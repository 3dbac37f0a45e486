/*
 * Robolectric tests of the app's start and of AnalyticsHub. The first test stores a last subreddit
 * and a visited favourite, then runs App.onCreate again the way a fresh process would. It checks
 * that the feed opens on that subreddit, that the favourite is the first event logged, and that
 * the list fills from the stub server. The second test logs one share and checks that Firebase and
 * Answers each record it under the same id.
 */
package com.quatevo.integritybytes.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.quatevo.integritybytes.mobile.analytics.AnalyticsHub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.fabric.sdk.android.Fabric;

/** The app's start, and analytics reaching both trackers. */
public class AppStartTest extends AppTestCase
{
    @Test
    public void startRestoresLastSubredditLogsFavouriteAndShowsFeed()
    {
        App app = (App) RuntimeEnvironment.getApplication();
        // Crashlytics comes from the first onCreate, which Robolectric ran when it created the
        // application for this test.
        assertTrue(Fabric.kits.stream().anyMatch(kit -> kit instanceof Crashlytics));
        App.getPreferences().edit().putString("LastSubreddit", "pics").commit();
        SubredditManager.INST.upsertSubreddit("EarthPorn");
        List<Object[]> firebase = app.getFirebaseAnalytics().events;
        // Emptied so that index 0 below is the first event logged by the restart.
        firebase.clear();

        app.onCreate(); // as the next start of the process

        assertEquals("pics", PostFeed.INST.getSubreddit());
        assertEquals("favorite_subreddit", firebase.get(0)[0]);
        assertEquals("EarthPorn", firebase.get(0)[1]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("pics", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.postList);
        // More than one child means at least one post row besides the footer, so posts really
        // arrived.
        await(() -> list.getChildCount() > 1);
    }

    @Test
    public void hubHandsEveryEventToBothTrackers()
    {
        List<Object[]> firebase = App.getInstance().getFirebaseAnalytics().events;
        List<AnswersEvent> answers = Answers.getInstance().events;
        firebase.clear();
        answers.clear();

        AnalyticsHub.INST.logShare("t3_pics7");

        assertEquals("share", firebase.get(0)[0]);
        assertEquals("t3_pics7", ((Bundle) firebase.get(0)[1]).getString("item_id"));
        assertEquals("Source View Image", answers.get(0).attributes.get("name"));
        assertEquals("t3_pics7", answers.get(0).attributes.get("contentId"));
    }
}
