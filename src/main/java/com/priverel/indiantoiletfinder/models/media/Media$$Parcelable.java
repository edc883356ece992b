package com.priverel.indiantoiletfinder.models.media;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Media; after the handle come MIMEType and url, in that order.
 */
public class Media$$Parcelable
        implements Parcelable, ParcelWrapper<Media> {
    private Media media;

    public static final Parcelable.Creator<Media$$Parcelable> CREATOR = new Parcelable.Creator<Media$$Parcelable>() {
        @Override
        public Media$$Parcelable createFromParcel(Parcel parcel) {
            return new Media$$Parcelable(Media$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Media$$Parcelable[] newArray(int size) {
            return new Media$$Parcelable[size];
        }
    };

    public Media$$Parcelable(Media media) {
        this.media = media;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(media, parcel, flags, new IdentityCollection());
    }

    public static void write(Media media, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(media);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(media));
            parcel.writeString(media.MIMEType);
            parcel.writeString(media.url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Media getParcel() {
        return media;
    }

    public static Media read(Parcel parcel, IdentityCollection identityMap) {
        Media media;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Media) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            media = new Media();
            identityMap.put(key, media);
            media.MIMEType = parcel.readString();
            media.url = parcel.readString();
            identityMap.put(identity, media);
            return media;
        }
    }
}
