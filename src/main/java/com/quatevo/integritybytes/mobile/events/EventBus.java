package com.quatevo.integritybytes.mobile.events;

import com.squareup.otto.Bus;

/**
 * Static wrapper around a single shared Bus, so every post and registration goes through it.
 */
public class EventBus {

    private static Bus bus = new Bus();

    public static void post(Object object) {
        bus.post(object);
    }

    public static void register(Object object) {
        bus.register(object);
    }

    public static void unregister(Object object) {
        bus.unregister(object);
    }

}
