package com.quatevo.integritybytes.mobile;

import android.support.design.widget.af;
import android.view.MenuItem;

/**
 * Menu listener that delegates to MainActivity.handleMenuItemSelected and returns its result
 * unchanged.
 */
final class MainActivityMenuListener implements af
{
    private final MainActivity activity;

    private MainActivityMenuListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public static af create(MainActivity activity)
    {
        return new MainActivityMenuListener(activity);
    }

    @Override
    public boolean a(final MenuItem menuItem)
    {
        return MainActivity.handleMenuItemSelected(activity, menuItem);
    }
}
