// Part of the Answers stand-in: a share event, with the content's id, name or method, and type.
package com.a.a.a;

public class ag extends AnswersEvent
{
    public ag()
    {
        super("Share");
    }

    public ag a(String contentId)
    {
        attributes.put("contentId", contentId);
        return this;
    }

    public ag b(String name)
    {
        attributes.put("name", name);
        return this;
    }

    public ag c(String contentType)
    {
        attributes.put("contentType", contentType);
        return this;
    }
}
