// Part of the Answers stand-in: a search event, with its query and attributes.
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent
{
    public SearchEvent()
    {
        super("Search");
    }

    public SearchEvent putQuery(String query)
    {
        attributes.put("query", query);
        return this;
    }

    public SearchEvent putCustomAttribute(String key, String value)
    {
        attributes.put(key, value);
        return this;
    }
}
