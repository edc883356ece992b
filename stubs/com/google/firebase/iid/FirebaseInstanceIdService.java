// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceIdService): a plain
// Service. Started with the action com.google.firebase.INSTANCE_ID_EVENT, it calls onTokenRefresh
// on a worker thread (as the real service does) and then stops itself.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
                    onTokenRefresh();
                }
                stopSelf(startId);
            }
        }, "FirebaseInstanceIdService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
