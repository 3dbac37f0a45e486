// Stand-in for the Answers analytics service (not served here), under the name the app calls.
// It sends nothing: it records and logs each event it is sent.
package com.a.a.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class a_2
{
    private static final a_2 INSTANCE = new a_2();

    public final List<AnswersEvent> events = new ArrayList<>();

    public static a_2 c()
    {
        return INSTANCE;
    }

    public void a(AnswersEvent event)
    {
        events.add(event);
        Log.d("Answers", event.toString());
    }
}
