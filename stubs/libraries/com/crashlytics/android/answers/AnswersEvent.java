// Part of the Answers stand-in: what every event holds, its kind and its attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent
{
    public final String kind;
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String kind)
    {
        this.kind = kind;
    }

    @Override public String toString()
    {
        return kind + attributes;
    }
}
