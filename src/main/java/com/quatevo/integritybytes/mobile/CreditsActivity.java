/*
 * Shows the bundled credits HTML in a full-screen WebView. The toolbar's up button navigates to
 * the parent activity, and any other menu item gets the default handling.
 */
package com.quatevo.integritybytes.mobile;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.quatevo.integritybytes.mobile.text.AppUtils;

import java.io.InputStream;

public class CreditsActivity extends android.support.v7.app.AppCompatActivity
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_webview);

        final Resources resources = getResources();
        InputStream rawResource = resources.openRawResource(R.raw.credits);
        // The whole raw resource is read into one string first, because loadData takes the page
        // content itself, not a resource reference.
        String html = AppUtils.readStream(rawResource);

        WebView webView = (WebView) findViewById(R.id.fullscreenWebView);
        webView.loadData(html, "text/html", "UTF-8");
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean returnValue;

        switch (item.getItemId())
        {
            case android.R.id.home:
                // Returning true marks the up press as handled, so the default handling does not
                // run.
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
