/*
 * Flattens a Review into an Android Parcel and rebuilds it, wrapping it so Android can pass it
 * wherever a Parcelable is expected. The static write and read carry the whole format and must
 * visit fields in exactly the same order. Each boxed field gets an int marker before its value so
 * null survives. The reviewer goes through User$$Parcelable with the same IdentityCollection, so
 * an object met twice in one parcel is written once and read back as one shared instance.
 */
package com.priverel.indiantoiletfinder.models.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.priverel.indiantoiletfinder.models.user.User$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Review$$Parcelable
        implements Parcelable, ParcelWrapper<Review> {
    private Review review;

    /**
     * Android calls createFromParcel with a parcel produced by writeToParcel; a fresh
     * IdentityCollection per call means identity keys only have meaning within that one parcel.
     */
    public static final Parcelable.Creator<Review$$Parcelable> CREATOR = new Parcelable.Creator<Review$$Parcelable>() {
        @Override
        public Review$$Parcelable createFromParcel(Parcel parcel) {
            return new Review$$Parcelable(Review$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Review$$Parcelable[] newArray(int size) {
            return new Review$$Parcelable[size];
        }
    };

    public Review$$Parcelable(Review review) {
        this.review = review;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(review, parcel, flags, new IdentityCollection());
    }

    public static void write(Review review, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An object already recorded in this pass is written as its key alone; read sees that the
        // key is known and returns the earlier instance without reading any fields.
        int identity = identityMap.getKey(review);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // On first sighting the newly assigned key goes first so read can register the
            // instance under it, followed by the fields in a fixed order that read mirrors line
            // for line.
            parcel.writeInt(identityMap.put(review));
            // Nullable numbers use a marker: a safetyRating of 4.5 writes 1 then 4.5, while null
            // writes only -1, and read's < 0 test then skips the value.
            if (review.safetyRating == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(review.safetyRating.doubleValue());
            }
            if (review.dustbin == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // Booleans travel as int 1 or 0; read treats only 1 as true.
                parcel.writeInt(review.dustbin.booleanValue() ? 1 : 0);
            }
            if (review.doorLocks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(review.doorLocks.booleanValue() ? 1 : 0);
            }
            if (review.cleanlinessRating == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(review.cleanlinessRating.doubleValue());
            }
            if (review.rating == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(review.rating.doubleValue());
            }
            parcel.writeString(review.description);
            parcel.writeString(review.id);
            // Passing the same identityMap lets a User shared by several reviews in one parcel be
            // written once.
            User$$Parcelable.write(review.reviewedBy, parcel, flags, identityMap);
            if (review.waterAvailable == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(review.waterAvailable.booleanValue() ? 1 : 0);
            }
            if (review.soap == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(review.soap.booleanValue() ? 1 : 0);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Review getParcel() {
        return review;
    }

    public static Review read(Parcel parcel, IdentityCollection identityMap) {
        Review review;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Review) identityMap.get(identity);
            }
        } else {
            // The new Review is registered under a freshly reserved key before any field is read,
            // so the object already sits in the map while nested objects such as the reviewer are
            // read.
            int key = identityMap.reserve();
            review = new Review();
            identityMap.put(key, review);
            // Each line consumes exactly what the matching write step produced; moving or dropping
            // one shifts every later read onto the wrong bytes.
            review.safetyRating = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
            review.dustbin = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            review.doorLocks = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            review.cleanlinessRating = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
            review.rating = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
            review.description = parcel.readString();
            review.id = parcel.readString();
            review.reviewedBy = User$$Parcelable.read(parcel, identityMap);
            review.waterAvailable = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            review.soap = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            // Recording the instance under the stream's identity lets later key-only references in
            // this parcel return this same object.
            identityMap.put(identity, review);
            return review;
        }
    }
}
