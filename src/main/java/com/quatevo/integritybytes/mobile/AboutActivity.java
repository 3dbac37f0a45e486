/*
 * Shows the app's about screen: a fixed version label, a share label built from string resources,
 * and five tappable rows. onCreate finds each row and registers the activity itself as its click
 * listener. onClick tells the rows apart by comparing the clicked view against the stored fields,
 * so those fields must be set before any click arrives. Taps open the licenses or credits screen,
 * the store page, a feedback form or a system share chooser.
 */
package com.quatevo.integritybytes.mobile;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevo.integritybytes.mobile.text.AppUtils;

public class AboutActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener
{
    /**
     * Each row view is kept only so onClick can match the clicked view by identity.
     */
    private View feedbackGroup;
    private View shareGroup;
    private View rateThisAppGroup;

    private View licensesView;
    private View creditsView;

    @Override
    public void onCreate(Bundle savedInstanceBundle)
    {
        super.onCreate(savedInstanceBundle);
        final Resources resources = getResources();
        setContentView(R.layout.activity_about);

        TextView version = (TextView) findViewById(R.id.versionValue);
        // The version shown is this literal string, not a value read from the installed package.
        version.setText("1.0.2:5");

        // Fills the Share_APP_NAME_with_friends format with the short app name; the chooser title
        // in onClick is built the same way.
        String shareWithFriendsText = resources.getString(R.string.Share_APP_NAME_with_friends, resources.getString(R.string.short_app_name));
        TextView shareWithFriends = (TextView) findViewById(R.id.shareWithFriends);
        shareWithFriends.setText(shareWithFriendsText);

        rateThisAppGroup = findViewById(R.id.rateThisAppGroup);
        rateThisAppGroup.setOnClickListener(this);

        feedbackGroup = findViewById(R.id.feedbackGroup);
        feedbackGroup.setOnClickListener(this);

        shareGroup = findViewById(R.id.shareGroup);
        shareGroup.setOnClickListener(this);

        licensesView = findViewById(R.id.licenses);
        licensesView.setOnClickListener(this);

        creditsView = findViewById(R.id.credits);
        creditsView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view)
    {
        if (view == licensesView)
        {
            startActivity(new Intent(this, LicensesActivity.class));
        }
        else if (view == creditsView)
        {
            startActivity(new Intent(this, CreditsActivity.class));
        }
        else if (view == rateThisAppGroup)
        {
            AppUtils.openMarketPage();
        }
        else if (view == feedbackGroup)
        {
            AppUtils.openUrl("http://forms.example/feedback");
        }
        else if (view == shareGroup)
        {
            // ACTION_SEND wrapped in createChooser lets the user pick any app that accepts plain
            // text. The text is the app name followed by a store link built from this package
            // name.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " http://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.Share_APP_NAME_with_friends, getString(R.string.short_app_name))));
        }
    }
}
