// Stand-in for the record library's record type (not served here), under the name the app uses.
package com.b.a.a.a.a;

public interface a_2
{
}
