// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): there is no crash-report
// service; non-fatal exceptions go to the log (tag "Crashlytics"), before or after Fabric.with.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Non-fatal exception", throwable);
    }
}
