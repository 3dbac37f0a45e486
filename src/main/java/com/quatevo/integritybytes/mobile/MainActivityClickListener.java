/*
 * Click listener that forwards every click, along with the activity it was created for, to the
 * static MainActivity.handleViewClick.
 */
package com.quatevo.integritybytes.mobile;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    private MainActivityClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity)
    {
        return new MainActivityClickListener(activity);
    }

    @Override
    public void onClick(View view)
    {
        MainActivity.handleViewClick(activity, view);
    }
}
