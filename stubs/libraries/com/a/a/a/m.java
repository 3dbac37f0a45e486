// Part of the Answers stand-in: a custom event, with its name and attributes.
package com.a.a.a;

public class m extends AnswersEvent
{
    public m(String name)
    {
        super(name);
    }

    public m a(String key, String value)
    {
        attributes.put(key, value);
        return this;
    }

    public m a(String key, Number value)
    {
        attributes.put(key, value);
        return this;
    }
}
