// Part of the Answers stand-in: a share event, with the content's id, the share method and type.
package com.a.a.a;

public class ag extends l
{
    public ag()
    {
        super("Share");
    }
}
