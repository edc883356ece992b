package com.priverel.indiantoiletfinder.service;

import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.DebugLog;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class TFFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private final String tag = TFFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {

        // Reads the refreshed token, which is then sent to the server and stored locally.
        String token = FirebaseInstanceId.getInstance().getToken();
        DebugLog.logDebug(tag, "TOKEN: " + token);

        // post fcm token to server
        AppUtils.sendFcmTokenToServer(this, token);

        // save token to preferences
        PrefUtils.saveFcmToken(this, token);
    }
}
