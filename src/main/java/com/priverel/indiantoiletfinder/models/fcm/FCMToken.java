package com.priverel.indiantoiletfinder.models.fcm;

/**
 * A push token sent to the backend; prevFcmToken is the one it replaces, and userEmail ties it to
 * a signed-in user.
 */
public class FCMToken {
    private String fcmToken;
    private String prevFcmToken;
    private String userEmail;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setPrevFcmToken(String prevFcmToken) {
        this.prevFcmToken = prevFcmToken;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
