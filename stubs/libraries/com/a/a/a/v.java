// Part of the Answers stand-in: a search event, with its query and attributes.
package com.a.a.a;

public class v extends AnswersEvent
{
    public v()
    {
        super("Search");
    }

    public v a(String query)
    {
        attributes.put("query", query);
        return this;
    }

    public v a(String key, String value)
    {
        attributes.put(key, value);
        return this;
    }
}
