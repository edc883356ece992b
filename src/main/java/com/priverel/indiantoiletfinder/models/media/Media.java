package com.priverel.indiantoiletfinder.models.media;

import org.parceler.Parcel;

/**
 * A picture or other file at a URL; MIMEType is a kind such as "IMAGE", not a full MIME string.
 */
@Parcel
public class Media {
    public String url;
    public String MIMEType;

    public String getUrl() {
        return url;
    }

    public String getMIMEType() {
        return MIMEType;
    }
}
