/*
 * Robolectric tests for the About screen. click performs a click and returns the intent it
 * started, looking first at the activity and then at the application for starts made through the
 * application context. The first test checks the version text and the rate, feedback and share
 * intents, including the store's web page when only a browser can answer. webText checks that
 * licences and credits open in their own screens, reads the HTML loaded into their WebView, and
 * presses up. The last test checks that readStream throws rather than returning a partial text.
 */
package com.quatevo.integritybytes.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.NavUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.quatevo.integritybytes.mobile.text.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Calendar;

/** About, with rate, feedback and share, and the licences and credits texts. */
public class AboutActivityTest extends AppTestCase
{
    /**
     * Built and set up again for each test, since JUnit creates a new instance of the class for
     * every test method.
     */
    private final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent click(int id)
    {
        about.findViewById(id).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        return started != null ? started : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionAndStartsRateFeedbackAndShare()
    {
        assertEquals("1.0.2:5", ((TextView) about.findViewById(R.id.versionValue)).getText().toString());
        assertEquals("Share Picture Feed with friends", ((TextView) about.findViewById(R.id.shareWithFriends)).getText().toString());
        assertEquals("market://details?id=" + app.getPackageName(), click(R.id.rateThisAppGroup).getDataString());

        // Where no store app answers, the store's web page opens.
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, a start whose intent nothing resolves fails, so the market
        // intent finds no app and the web address registered above opens instead.
        shadowOf(app).checkActivities(true);
        assertEquals(web, click(R.id.rateThisAppGroup).getDataString());
        // Turned off again, so the clicks that follow can start activities without a registered
        // resolver.
        shadowOf(app).checkActivities(false);

        Intent feedback = click(R.id.feedbackGroup);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("http://forms.example/feedback", feedback.getDataString());

        // Share goes through a chooser, so the send intent itself is the chooser's EXTRA_INTENT.
        Intent share = click(R.id.shareGroup).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Subreddit Picture Feed " + web, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private String webText(Class<? extends android.app.Activity> screen, Intent intent)
    {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        android.app.Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        String html = shadowOf((WebView) activity.findViewById(R.id.fullscreenWebView)).getLastLoadData().data;
        assertEquals(AboutActivity.class.getName(), NavUtils.getParentActivityName(activity)); // up goes there
        // Pressing up ends the screen before its text is returned.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        return html;
    }

    @Test
    public void licencesAndCreditsShowTheirTexts()
    {
        String licences = webText(LicensesActivity.class, click(R.id.licenses));
        assertTrue(licences.contains("<h3>Subreddit Picture Feed</h3>"));
        assertTrue(licences.contains("Copyright &copy; " + Calendar.getInstance().get(Calendar.YEAR) + ". Subreddit Picture Feed uses"));
        assertTrue(webText(CreditsActivity.class, click(R.id.credits)).contains("<h3>Credits</h3>"));
    }

    @Test(expected = RuntimeException.class)
    public void aTextWhoseReadFailsPartwayIsNotPassedOffAsWhole()
    {
        // The stream yields "<h3>" and then fails on the next read, so readStream has to end in a
        // RuntimeException instead of returning those four characters.
        AppUtils.readStream(new SequenceInputStream(new ByteArrayInputStream("<h3>".getBytes()), new InputStream()
        {
            @Override public int read() throws IOException
            {
                throw new IOException("connection dropped");
            }
        }));
    }
}
