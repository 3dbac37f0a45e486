// Stand-in for the record library's builder (not served here), under the name the app uses: it
// gathers a row of the subreddits table as ContentValues.
package com.b.a.a.a.a;

import android.content.ContentValues;

public class b_2<T extends b_2<T>>
{
    private final ContentValues values = new ContentValues();

    @SuppressWarnings("unchecked")
    public T setDisplayName(String displayName)
    {
        values.put("display_name", displayName);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setVisitCount(int visitCount)
    {
        values.put("visit_count", visitCount);
        return (T) this;
    }

    public ContentValues build()
    {
        return new ContentValues(values);
    }
}
