/*
 * Carries a FetchError over the shared EventBus; post wraps the error and publishes it in one
 * step.
 */
package com.quatevo.integritybytes.mobile.events;

import com.quatevo.integritybytes.mobile.FetchError;

public class ItemEvent {

    public FetchError item;

    public ItemEvent(FetchError item) {
        this.item = item;
    }

    public static void post(FetchError item) {
        EventBus.post(new ItemEvent(item));
    }

}
