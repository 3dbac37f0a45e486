package com.quatevo.integritybytes.mobile.events;

import com.d.a.b_2;

/**
 * Static wrapper around a single shared b_2, so every post and registration goes through it.
 */
public class EventBus {

    private static b_2 bus = new b_2();

    public static void post(Object object) {
        bus.c(object);
    }

    public static void register(Object object) {
        bus.a(object);
    }

    public static void unregister(Object object) {
        bus.b(object);
    }

}
