// Stand-in for Firebase Analytics (not served here), under the name the app calls.
// It sends nothing: it records and logs each event and user property it is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;

    /** Each entry is an event's name with its Bundle, or a user property's name with its value. */
    public final List<Object[]> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params)
    {
        events.add(new Object[]{name, params});
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value)
    {
        events.add(new Object[]{name, value});
        Log.d("FirebaseAnalytics", "user property " + name + " = " + value);
    }
}
