/*
 * Settings screen with three switches and a clear-history button. Each switch change is written to
 * AppSettings at once and also recorded in pendingChanges as an on or off action. Leaving by back
 * or up calls applySettingsChanges, which logs analytics for changed settings and sets the
 * activity result, listing the pending actions by ordinal. Clearing history logs the most visited
 * subreddits, resets visit counts on a background thread, then switches the feed to the default
 * subreddit on the main thread.
 */
package com.quatevo.integritybytes.mobile;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.quatevo.integritybytes.mobile.analytics.AnalyticsHub;
import com.quatevo.integritybytes.mobile.db.DatabaseHelper;
import com.quatevo.integritybytes.mobile.events.SettingAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SettingsActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private View historyClearAllButton;
    private SwitchCompat showFavoritesSwitch;
    private SwitchCompat showRecommendedSwitch;
    private SwitchCompat blockNsfwSwitch;
    /**
     * Holds at most one action from each on/off pair, because each toggle removes the opposite
     * action before adding its own.
     */
    private Set<SettingAction> pendingChanges = new HashSet<>();

    //used to make sure we don't log activity unnecessarily
    private boolean originalShowFavorites;
    private boolean originalShowRecommendations;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read from AppSettings only on first creation. On recreation the saved values are used
        // instead, because the switches may already have changed the live settings.
        if (savedInstanceState == null)
        {
            originalShowFavorites = AppSettings.isShowFavorites();
            originalShowRecommendations = AppSettings.isShowRecommendations();
        }
        else
        {
            originalShowFavorites = savedInstanceState.getBoolean("OriginalShowFavoritesValue");
            originalShowRecommendations = savedInstanceState.getBoolean("OriginalShowReccomendationsValue");
        }

        setContentView(R.layout.activity_settings);

        historyClearAllButton = findViewById(R.id.historyClearAll);
        historyClearAllButton.setOnClickListener(this);

        showFavoritesSwitch = (SwitchCompat)findViewById(R.id.showFavoritesSwitch);
        // setChecked runs before the listener is attached, so setting the initial state records no
        // pending change.
        showFavoritesSwitch.setChecked(AppSettings.isShowFavorites());
        showFavoritesSwitch.setOnCheckedChangeListener(this);

        showRecommendedSwitch = (SwitchCompat)findViewById(R.id.showRecommendedSwitch);
        showRecommendedSwitch.setChecked(AppSettings.isShowRecommendations());
        showRecommendedSwitch.setOnCheckedChangeListener(this);

        blockNsfwSwitch = (SwitchCompat)findViewById(R.id.blockNsfwContentSwitch);
        // The switch shows blocking, so it holds the inverse of the allow-NSFW setting;
        // onCheckedChanged inverts it back.
        blockNsfwSwitch.setChecked(!AppSettings.isAllowNsfw());
        blockNsfwSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or recreation falls back to false.
        outState.putBoolean("OriginalShowFavoritesValue", originalShowFavorites);
        outState.putBoolean("OriginalShowReccomendationsValue", originalShowRecommendations);
    }

    @Override
    public void onBackPressed()
    {
        applySettingsChanges();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SettingAction action;
        // Example: turning favorites on and then off leaves only SHOW_FAVORITES_OFF pending, so
        // the result is still RESULT_OK even though the value ended where it began. The analytics
        // in applySettingsChanges instead compare against the original value.
        if (buttonView == showFavoritesSwitch)
        {
            AppSettings.setShowFavorites(isChecked);
            if (isChecked)
            {
                pendingChanges.remove(SettingAction.SHOW_FAVORITES_OFF);
                action = SettingAction.SHOW_FAVORITES_ON;
            }
            else
            {
                pendingChanges.remove(SettingAction.SHOW_FAVORITES_ON);
                action = SettingAction.SHOW_FAVORITES_OFF;
            }

            pendingChanges.add(action);
        }
        else if (buttonView == showRecommendedSwitch)
        {
            AppSettings.setShowRecommendations(isChecked);
            if (isChecked)
            {
                pendingChanges.remove(SettingAction.SHOW_RECOMMENDATIONS_OFF);
                action = SettingAction.SHOW_RECOMMENDATIONS_ON;
            }
            else
            {
                pendingChanges.remove(SettingAction.SHOW_RECOMMENDATIONS_ON);
                action = SettingAction.SHOW_RECOMMENDATIONS_OFF;
            }

            pendingChanges.add(action);
        }
        else if (buttonView == blockNsfwSwitch)
        {
            AppSettings.setAllowNsfw(!isChecked);
            if (isChecked)
            {
                action = SettingAction.BLOCK_NSFW_ON;
                pendingChanges.remove(SettingAction.BLOCK_NSFW_OFF);
            }
            else
            {
                action = SettingAction.BLOCK_NSFW_OFF;
                pendingChanges.remove(SettingAction.BLOCK_NSFW_ON);
            }

            pendingChanges.add(action);
        }
    }

    @Override
    public void onClick(final View v)
    {
        if (v == historyClearAllButton)
        {
            SQLiteDatabase db = DatabaseHelper.getInstance(this).getWritableDatabase();
            // The inner query takes the five highest visit counts, including zero, since any count
            // above -1 qualifies. The outer query reorders those five by name, ignoring case.
            Cursor clearAllLogCursor = db.rawQuery("SELECT * FROM(SELECT * FROM subreddits WHERE visit_count > -1 ORDER BY visit_count DESC LIMIT 5) AS T1 ORDER BY LOWER(display_name)", new String[0]);
            String clearedSubredditList = "";
            while(clearAllLogCursor.moveToNext())
            {
                String subredditName = clearAllLogCursor.getString(clearAllLogCursor.getColumnIndexOrThrow("display_name"));
                subredditName += ",";
                clearedSubredditList += subredditName;
            }

            clearAllLogCursor.close();
            // Drops the trailing comma; for example "a,b," becomes "a,b". No rows leave it empty.
            clearedSubredditList = clearedSubredditList.substring(0, Math.max(0, clearedSubredditList.length() - 1));

            AnalyticsHub.INST.logHistoryCleared(clearedSubredditList);

            // The reset runs on a new thread, which keeps the database work off the main thread.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    SubredditManager.INST.resetVisitCounts();
                    // The feed is only changed on the main thread, where its pages arrive.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            PostFeed.INST.useDefaultSubreddit();
                        }
                    });
                }
            }).start();

            // Added right away, before the background reset finishes. Repeated clears add it only
            // once, because pendingChanges is a set.
            pendingChanges.add(SettingAction.CLEAR_SUBREDDIT_HISTORY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue;
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The result must be set before navigating away; the back path does the same
                // before super.onBackPressed finishes the screen.
                applySettingsChanges();
                NavUtils.navigateUpFromSameTask(this);
                returnValue = true;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    private void applySettingsChanges()
    {
        // Logged only when the live setting differs from its value when the screen first opened,
        // so toggling back to the start logs nothing. NSFW blocking has no such check.
        if (AppSettings.isShowFavorites() != originalShowFavorites)
        {
            AnalyticsHub.INST.logFavoritesSetting(AppSettings.isShowFavorites());
        }

        if (AppSettings.isShowRecommendations() != originalShowRecommendations)
        {
            AnalyticsHub.INST.logRecommendationsSetting(AppSettings.isShowRecommendations());
        }

        // RESULT_OK when anything was toggled or cleared, RESULT_CANCELED otherwise. The extra is
        // attached in both cases and is empty when nothing is pending.
        int resultCode = pendingChanges.size() > 0 ? RESULT_OK : RESULT_CANCELED;
        Intent data = new Intent();
        ArrayList<Integer> settingsActions = new ArrayList<>();
        for (SettingAction action : pendingChanges)
        {
            // Ordinals are sent, so a receiver must map them back through SettingAction's
            // declaration order; reordering that enum changes what each number means. The list
            // order follows the HashSet and is not fixed.
            settingsActions.add(action.ordinal());
        }

        data.putIntegerArrayListExtra("SettingsChanges", settingsActions);
        setResult(resultCode, data);
    }
}
