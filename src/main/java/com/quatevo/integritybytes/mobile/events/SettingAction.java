/*
 * Names the settings changes the app can signal, one constant per toggle state plus clearing
 * history.
 */
package com.quatevo.integritybytes.mobile.events;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum SettingAction {

    CLEAR_SUBREDDIT_HISTORY,
    SHOW_FAVORITES_ON,
    SHOW_FAVORITES_OFF,
    SHOW_RECOMMENDATIONS_ON,
    SHOW_RECOMMENDATIONS_OFF,
    BLOCK_NSFW_ON,
    BLOCK_NSFW_OFF;

    /**
     * Every constant in declaration order; attempts to modify the list throw
     * UnsupportedOperationException.
     */
    public static List<SettingAction> ALL = Collections.unmodifiableList(Arrays.asList(SettingAction.values()));

}
