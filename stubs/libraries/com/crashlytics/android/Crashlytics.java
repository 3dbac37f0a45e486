// Stand-in for the Crashlytics kit (not served here), under the name the app calls: a kit that
// the Fabric stand-in records; it reports no crashes.
package com.crashlytics.android;

public class Crashlytics
{
    @Override public String toString()
    {
        return "Crashlytics";
    }
}
