// Stand-in for Fabric (io.fabric.sdk.android.Fabric): there is no Fabric service; with() keeps
// the one Fabric instance and logs the kits it starts.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        // Only logs kits; real Fabric initializes them.
        for (Kit kit : kits) {
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
        }
        return singleton;
    }
}
