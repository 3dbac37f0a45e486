/*
 * Shows a post's source picture full screen. start puts a SourceImageParameters into the intent
 * and scales the new screen up from the tapped row's image. onCreate sizes the image view to the
 * parameters' width and height and has Glide load the source picture, showing the row's image as a
 * thumbnail until it arrives. The menu can share the source link or open a search-by-image page
 * for it, and each of these is logged to AnalyticsHub.
 */
package com.quatevo.integritybytes.mobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quatevo.integritybytes.mobile.analytics.AnalyticsHub;
import com.quatevo.integritybytes.mobile.text.AppUtils;

/**
 * Full-screen view of a post's source picture, with the row's picture standing in until it has
 * loaded; its link can be shared or searched by image.
 */
public class SourceImageViewActivity extends android.support.v7.app.AppCompatActivity
{
    /**
     * Extra key under which start stores the parameters and onCreate reads them back.
     */
    private static final String PARAMETERS = "SourceImageParameters";

    private SourceImageParameters params;

    public static void start(Activity activity, ImageView view, SourceImageParameters params)
    {
        Intent intent = new Intent(activity, SourceImageViewActivity.class);
        intent.putExtra(PARAMETERS, params);
        // The new screen grows from the tapped view's bounds, starting at the view's top-left
        // corner.
        Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        activity.startActivity(intent, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_image_view);
        // Everything below dereferences params, so the activity relies on being launched with this
        // extra, as start does.
        params = (SourceImageParameters) getIntent().getSerializableExtra(PARAMETERS);

        ImageView imageView = (ImageView) findViewById(R.id.sourceImage);
        // The view takes the picture's pixel size, and override asks Glide to decode to that same
        // size, so the view and the bitmap agree.
        imageView.getLayoutParams().width = params.width;
        imageView.getLayoutParams().height = params.height;
        Glide.with(this)
                .load(params.sourceUrl)
                .thumbnail(Glide.with(this).load(params.imageUrl))
                .override(params.width, params.height)
                .into(imageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.source_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;

            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, params.sourceUrl);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
                // The share is logged with the reddit link, while the reverse search below logs
                // the source URL.
                AnalyticsHub.INST.logShare(params.redditUrl);
                return true;

            case R.id.reverseImageSearch:
                // Uri.encode escapes the source URL, so any ? or & in it stays inside the
                // image_url value instead of splitting the query.
                AppUtils.openUrl("https://www.google.com/searchbyimage?image_url=" + Uri.encode(params.sourceUrl));
                AnalyticsHub.INST.logReverseImageSearch(params.sourceUrl);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
