// Stand-in for Firebase (com.google.firebase.FirebaseApp): there is no Firebase project to connect
// to; initializing only keeps the one default app and its application context.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
            Log.i("FirebaseApp", "Default FirebaseApp initialized for " + defaultApp.applicationContext.getPackageName());
        }
        return defaultApp;
    }
}
