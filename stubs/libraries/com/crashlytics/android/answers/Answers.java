// Stand-in for the Answers analytics service (not served here), under the name the app calls.
// It sends nothing: it records and logs each event it is sent.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers
{
    private static final Answers INSTANCE = new Answers();

    public final List<AnswersEvent> events = new ArrayList<>();

    public static Answers getInstance()
    {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event)
    {
        log(event);
    }

    public void logSearch(SearchEvent event)
    {
        log(event);
    }

    public void logContentView(ContentViewEvent event)
    {
        log(event);
    }

    public void logShare(ShareEvent event)
    {
        log(event);
    }

    private void log(AnswersEvent event)
    {
        events.add(event);
        Log.d("Answers", event.toString());
    }
}
