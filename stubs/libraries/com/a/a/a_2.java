// Stand-in for the Crashlytics kit (not served here), under the name the app calls: a kit that
// the Fabric stand-in records; it reports no crashes.
package com.a.a;

public class a_2
{
    @Override public String toString()
    {
        return "Crashlytics";
    }
}
