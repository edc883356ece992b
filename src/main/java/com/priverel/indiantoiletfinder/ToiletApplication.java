/*
 * Keeps a static reference to itself and starts Crashlytics through Fabric. It then gives Remote
 * Config in-app defaults and starts an asynchronous fetch, activating the result only on success.
 * Before onCreate, attachBaseContext wraps the base context with the saved locale, falling back to
 * "en".
 */
package com.priverel.indiantoiletfinder;

import android.app.Application;
import android.content.Context;

import com.priverel.indiantoiletfinder.utils.LocaleContextWrapper;
import com.priverel.indiantoiletfinder.utils.DebugLog;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

public class ToiletApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before then.
     */
    private static ToiletApplication instance;
    private Map<String, Object> defaults = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Crashlytics crashlyticsKit = new Crashlytics();
        Fabric.with(this, crashlyticsKit);

        //*****Initialize configuration******//
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode follows the debug flag
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(BuildFlags.isDebug)
                .build());

        // In-app default values
        defaults.put("versionReleaseChangelog", "");
        // Used until a fetched value is activated.
        defaults.put("appVersionCode", 29);
        remoteConfig.setDefaults(defaults);

        // 12 × 60 × 60 = 43200 seconds; cached values younger than this are reused instead of
        // refetched.
        long CACHE_EXPIRATION = 12 * 60 * 60; // 12hours

        // isDebug is false, so the 43200-second expiry applies.
        if (BuildFlags.isDebug) {
            CACHE_EXPIRATION = 60; // 1 minute
        }

        Task<Void> task = remoteConfig.fetch(CACHE_EXPIRATION);

        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values take effect only after activation; until then, reads return
                    // the defaults set above.
                    remoteConfig.activateFetched();
                    DebugLog.logError("RemoteConfig", "Activate done " + remoteConfig.getString("appVersionCode"));

                } else {
                    DebugLog.logError("RemoteConfig", "Activate failed");
                }
            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale saved in preferences is applied here, so every context derived from the
        // application uses it.
        super.attachBaseContext(LocaleContextWrapper.wrap(base, PrefUtils.getSavedLocale(base, "en")));
    }

    public static ToiletApplication getInstance() {
        return instance;
    }
}
