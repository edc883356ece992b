package com.priverel.indiantoiletfinder.models.fcm;

/**
 * The JSON data of a news push message; imageUrl may be empty.
 */
public class FcmPayload {
    private String title;
    private String content;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
