/*
 * Static helpers built on the App instance: HTML conversion chosen by API level, reading a stream
 * into a String, and opening URLs or the store page in other apps. Activities are started from the
 * application context, so every view intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.quatevo.integritybytes.mobile.text;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.quatevo.integritybytes.mobile.App;
import com.quatevo.integritybytes.mobile.analytics.AnalyticsHub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

    public static Spanned fromHtml(String html) {
        // Null or empty input returns null, not an empty Spanned, so callers must check.
        if (TextUtils.isEmpty(html)) return null;
        // API 24 and later need the flags overload, where 0 selects legacy behavior; older
        // versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, 0);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Reads to end of stream, then closes both streams, also when the read fails. The bytes are
     * decoded with the platform default charset; a read that fails partway throws.
     */
    public static String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = is.read(buffer)) != -1) {
                // Only the first read bytes are copied, since the last chunk usually fills the
                // buffer only partly.
                bo.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                bo.close();
                is.close();
            } catch (IOException e) {
            }
        }
        return bo.toString();
    }

    public static void openMarketPage() {
        try {
            // If no app handles the market scheme, the web store page opens instead; both get
            // "?id=" plus the package name, e.g. package a.b gives details?id=a.b.
            Intent intent = buildViewIntent("market://details");
            App.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = buildViewIntent("http://play.google.com/store/apps/details");
            App.getInstance().startActivity(intent);
        }
    }

    public static void openRedditLink(String url) {
        // The click is recorded only after openUrl returns; if no app can open the URL, the
        // exception skips both records.
        openUrl(url);
        App.recordRedditLinkClick();
        AnalyticsHub.INST.logRedditLinkSelected(url);
    }

    public static void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(i);
    }

    private static Intent buildViewIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", uri, App.getInstance().getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

}
