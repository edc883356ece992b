package com.priverel.indiantoiletfinder.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.priverel.indiantoiletfinder.models.media.Media;
import com.priverel.indiantoiletfinder.models.media.Media$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Feed; lists are written as their size, or -1 for null, followed by the
 * elements, so null and empty lists stay apart.
 */
public class Feed$$Parcelable
        implements Parcelable, ParcelWrapper<Feed> {
    private Feed feed;

    public static final Parcelable.Creator<Feed$$Parcelable> CREATOR = new Parcelable.Creator<Feed$$Parcelable>() {
        @Override
        public Feed$$Parcelable createFromParcel(Parcel parcel) {
            return new Feed$$Parcelable(Feed$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Feed$$Parcelable[] newArray(int size) {
            return new Feed$$Parcelable[size];
        }
    };

    public Feed$$Parcelable(Feed feed) {
        this.feed = feed;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(feed, parcel, flags, new IdentityCollection());
    }

    public static void write(Feed feed, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(feed);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(feed));
            parcel.writeString(feed.locale);
            parcel.writeString(feed.title);
            parcel.writeString(feed.shortDescription);
            if (feed.mediaList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(feed.mediaList.size());
                for (Media media : feed.mediaList) {
                    Media$$Parcelable.write(media, parcel, flags, identityMap);
                }
            }
            if (feed.articleLinks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(feed.articleLinks.size());
                for (String articleLink : feed.articleLinks) {
                    parcel.writeString(articleLink);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Feed getParcel() {
        return feed;
    }

    public static Feed read(Parcel parcel, IdentityCollection identityMap) {
        Feed feed;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Feed) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            feed = new Feed();
            identityMap.put(key, feed);
            feed.locale = parcel.readString();
            feed.title = parcel.readString();
            feed.shortDescription = parcel.readString();
            int count = parcel.readInt();
            List<Media> mediaList;
            if (count < 0) {
                mediaList = null;
            } else {
                mediaList = new ArrayList<Media>(count);
                for (int i = 0; i < count; i++) {
                    mediaList.add(Media$$Parcelable.read(parcel, identityMap));
                }
            }
            feed.mediaList = mediaList;
            count = parcel.readInt();
            List<String> articleLinks;
            if (count < 0) {
                articleLinks = null;
            } else {
                articleLinks = new ArrayList<String>(count);
                for (int i = 0; i < count; i++) {
                    articleLinks.add(parcel.readString());
                }
            }
            feed.articleLinks = articleLinks;
            identityMap.put(identity, feed);
            return feed;
        }
    }
}
