// Part of the Answers stand-in: a custom event, with its name and attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent
{
    public CustomEvent(String name)
    {
        super(name);
    }

    public CustomEvent putCustomAttribute(String key, String value)
    {
        attributes.put(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value)
    {
        attributes.put(key, value);
        return this;
    }
}
