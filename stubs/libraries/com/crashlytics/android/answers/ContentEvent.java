// Part of the Answers stand-in: what a content view and a share event hold, the content's id,
// name and type.
package com.crashlytics.android.answers;

public abstract class ContentEvent<T extends ContentEvent<T>> extends AnswersEvent
{
    ContentEvent(String kind)
    {
        super(kind);
    }

    public T putContentId(String contentId)
    {
        return put("contentId", contentId);
    }

    public T putContentName(String name)
    {
        return put("name", name);
    }

    public T putContentType(String contentType)
    {
        return put("contentType", contentType);
    }

    @SuppressWarnings("unchecked")
    private T put(String key, String value)
    {
        attributes.put(key, value);
        return (T) this;
    }
}
