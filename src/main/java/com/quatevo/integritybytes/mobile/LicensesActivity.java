/*
 * Shows the bundled licenses page in a full-screen WebView after filling placeholders in it with
 * the app name and the current year. The up button returns to the parent activity.
 */
package com.quatevo.integritybytes.mobile;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.quatevo.integritybytes.mobile.text.AppUtils;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

public class LicensesActivity extends android.support.v7.app.AppCompatActivity
{
    @Override public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_webview);

        final Resources resources = getResources();
        String appName = resources.getString(R.string.app_name);
        InputStream rawResource = resources.openRawResource(R.raw.licenses);
        String stream = AppUtils.readStream(rawResource);
        Calendar calendar = Calendar.getInstance();
        // The raw HTML is used as a format string with three arguments, in order: app name,
        // current year, app name. Any literal percent sign in the page must be written as %% or
        // String.format may throw. Locale.US keeps the year in ASCII digits.
        String html = String.format(Locale.US, stream, appName, calendar.get(Calendar.YEAR), appName);

        WebView webView = (WebView) findViewById(R.id.fullscreenWebView);
        webView.loadData(html, "text/html", "UTF-8");
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean returnValue;

        switch (item.getItemId())
        {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                returnValue = true;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }
}
