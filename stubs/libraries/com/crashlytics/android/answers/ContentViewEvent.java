// Part of the Answers stand-in: a content view event.
package com.crashlytics.android.answers;

public class ContentViewEvent extends ContentEvent<ContentViewEvent>
{
    public ContentViewEvent()
    {
        super("Content View");
    }
}
