/*
 * Editor-action listener that hands each action to the activity it was created for. The boolean
 * from handleEditorAction goes back to the text view, where true marks the action as consumed.
 */
package com.quatevo.integritybytes.mobile;

import android.view.KeyEvent;
import android.widget.TextView;

final class MainActivityEditorActionListener implements TextView.OnEditorActionListener
{
    private final MainActivity activity;

    private MainActivityEditorActionListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(MainActivity activity)
    {
        return new MainActivityEditorActionListener(activity);
    }

    @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent)
    {
        return activity.handleEditorAction(view, actionId, keyEvent);
    }
}
