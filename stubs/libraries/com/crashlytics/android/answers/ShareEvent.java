// Part of the Answers stand-in: a share event.
package com.crashlytics.android.answers;

public class ShareEvent extends ContentEvent<ShareEvent>
{
    public ShareEvent()
    {
        super("Share");
    }
}
