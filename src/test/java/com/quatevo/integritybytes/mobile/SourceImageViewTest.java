/*
 * Opens SourceImageViewActivity from a feed row's picture and checks the SourceImageParameters it
 * receives, plus the view_item, share and reverse-image-search events. It also checks the share
 * chooser and the search page intent. The intent recorded from MainActivity is given to a second
 * Robolectric activity, whose menu items are clicked through its shadow.
 */
package com.quatevo.integritybytes.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quatevo.integritybytes.mobile.adapters.PostViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A row's picture opens its source, which can be shared and searched by image. */
public class SourceImageViewTest extends AppTestCase
{
    /**
     * Returns the intent MainActivity started for the tap, which Robolectric records rather than
     * launching.
     */
    private Intent tapPicture(MainActivity main, RecyclerView list, int position)
    {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        ((PostViewHolder) list.findViewHolderForAdapterPosition(position)).image.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappedPictureOpensItsSourceWhichCanBeSharedAndSearched()
    {
        List<Object[]> firebase = App.getInstance().getFirebaseAnalytics().events;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.postList);
        await(() -> list.getChildCount() > 1);
        firebase.clear();

        Intent gif = tapPicture(main, list, 0);
        // Row 0 is a gfycat link, so its source is the GIF that the gfycat lookup names, not a
        // preview URL.
        assertEquals(server.baseUrl() + "/img/aww3/480x360.gif", ((SourceImageParameters) gif.getSerializableExtra("SourceImageParameters")).sourceUrl);
        Intent intent = tapPicture(main, list, 2);
        assertEquals(SourceImageViewActivity.class.getName(), intent.getComponent().getClassName());
        SourceImageParameters params = (SourceImageParameters) intent.getSerializableExtra("SourceImageParameters");
        // Row 2 opens the 1200x900 source, while width and height are the 320x240 preview the row
        // shows.
        assertEquals(server.baseUrl() + "/img/aww5/1200x900.png", params.sourceUrl);
        assertEquals(320, params.width);
        assertEquals(240, params.height);
        // This is entry 1 because the list was cleared before both taps, so the gif tap's event
        // comes first.
        assertEquals("view_item", firebase.get(1)[0]);
        assertEquals(params.imageUrl, ((Bundle) firebase.get(1)[1]).getString("item_id"));

        SourceImageViewActivity source = Robolectric.buildActivity(SourceImageViewActivity.class, intent).setup().get();
        ImageView image = source.findViewById(R.id.sourceImage);
        await(() -> image.getDrawable() != null);
        firebase.clear();

        shadowOf(source).clickMenuItem(R.id.share);
        // The started intent is a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(source).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(params.sourceUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("share", firebase.get(0)[0]);
        assertEquals("https://www.reddit.com/r/aww/comments/aww5/picture_6/", ((Bundle) firebase.get(0)[1]).getString("item_id"));

        shadowOf(source).clickMenuItem(R.id.reverseImageSearch);
        // The search page is started through the application, so its intent is read from the
        // application's shadow.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertTrue(search.getDataString().endsWith(android.net.Uri.encode(params.sourceUrl)));
        assertEquals("reverse image search", ((Bundle) firebase.get(1)[1]).getString("content_type"));

        shadowOf(source).clickMenuItem(android.R.id.home);
        assertTrue(source.isFinishing());
    }
}
