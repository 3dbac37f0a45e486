// Part of the Answers stand-in: a content view event, with the content's id, name and type.
package com.a.a.a;

public class l extends AnswersEvent
{
    public l()
    {
        this("Content View");
    }

    l(String kind)
    {
        super(kind);
    }

    public l a(String contentId)
    {
        attributes.put("contentId", contentId);
        return this;
    }

    public l b(String name)
    {
        attributes.put("name", name);
        return this;
    }

    public l c(String contentType)
    {
        attributes.put("contentType", contentType);
        return this;
    }
}
