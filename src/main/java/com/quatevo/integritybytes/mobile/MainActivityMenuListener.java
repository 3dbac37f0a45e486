/*
 * Navigation-drawer listener that passes each selected item, along with its bound activity, to
 * MainActivity.handleMenuItemSelected. The returned boolean goes back to NavigationView, where
 * true shows the item as selected.
 */
package com.quatevo.integritybytes.mobile;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class MainActivityMenuListener implements NavigationView.OnNavigationItemSelectedListener
{
    private final MainActivity activity;

    private MainActivityMenuListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public static NavigationView.OnNavigationItemSelectedListener create(MainActivity activity)
    {
        return new MainActivityMenuListener(activity);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem)
    {
        return MainActivity.handleMenuItemSelected(activity, menuItem);
    }
}
