// Stand-in for the Fabric SDK's entry point (not served here), under the name the app calls.
// It starts nothing: it records and logs the kits it is handed.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric
{
    public static final List<Object> kits = new ArrayList<>();

    public static Fabric with(Context context, Object... kitsToStart)
    {
        kits.addAll(Arrays.asList(kitsToStart));
        Log.d("Fabric", "with " + Arrays.toString(kitsToStart));
        return new Fabric();
    }
}
