/*
 * Writes a Toilet and its nested objects into a Parcel and rebuilds them in the same order. Write
 * and read walk the fields in one fixed sequence, so the two methods must change together. Adding,
 * removing or moving a field on one side shifts every later value on the other. Nested maintainer,
 * address, user, charges and media objects go through their own wrappers with the same identity
 * collection. Nullable boxed values carry a -1 or 1 marker ahead of the value, and lists carry
 * their size or -1.
 */
package com.priverel.indiantoiletfinder.models.toilet;

import android.os.Parcel;
import android.os.Parcelable;

import com.priverel.indiantoiletfinder.models.address.Address$$Parcelable;
import com.priverel.indiantoiletfinder.models.maintainer.Maintainer$$Parcelable;
import com.priverel.indiantoiletfinder.models.media.Media;
import com.priverel.indiantoiletfinder.models.media.Media$$Parcelable;
import com.priverel.indiantoiletfinder.models.user.User$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Toilet$$Parcelable implements Parcelable, ParcelWrapper<Toilet> {
    private Toilet wrappedToilet;
    /**
     * Each createFromParcel call reads with a fresh identity collection, so handles from another
     * parcel mean nothing here.
     */
    public static final Creator<Toilet$$Parcelable> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return wrapFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newWrapperArray(size);
        }

        public Toilet$$Parcelable wrapFromParcel(Parcel in) {
            return new Toilet$$Parcelable(read(in, new IdentityCollection()));
        }

        public Toilet$$Parcelable[] newWrapperArray(int size) {
            return new Toilet$$Parcelable[size];
        }
    };


    public Toilet$$Parcelable(Toilet wrappedToilet) {
        this.wrappedToilet = wrappedToilet;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(wrappedToilet, parcel, i, new IdentityCollection());
    }

    /**
     * Writes the handle and, only for an instance not yet in the map, every field after it. A
     * second write of the same Toilet with the same map therefore produces a single int and no
     * fields.
     */
    public static void write(Toilet toilet, Parcel parcel, int i, IdentityCollection identityMap) {
        int handle = identityMap.getKey(toilet);
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityMap.put(toilet));
            Maintainer$$Parcelable.write(toilet.maintainedBy, parcel, i, identityMap);
            Address$$Parcelable.write(toilet.address, parcel, i, identityMap);
            // A boxed Boolean takes two ints when set: marker 1, then 0 or 1. Null takes one int,
            // -1. For example, true writes 1, 1 and false writes 1, 0.
            if (toilet.dustbinPresent == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((!toilet.dustbinPresent) ? 0 : 1);
            }
            // Long and Double values follow the same pattern: -1 alone for null, or 1 followed by
            // the value.
            if (toilet.created == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(toilet.created);
            }
            if (toilet.latitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(toilet.latitude);
            }
            if (toilet.rating == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(toilet.rating);
            }
            User$$Parcelable.write(toilet.approvedBy, parcel, i, identityMap);
            parcel.writeString(toilet.description);
            parcel.writeString(toilet.locationType);
            if (toilet.urinalOnly == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((!toilet.urinalOnly) ? 0 : 1);
            }
            // Primitive counters go out without a marker, since they cannot be null.
            parcel.writeInt(toilet.noOfNonExistentReported);
            parcel.writeInt(toilet.noOfCleaningRequest);
            Toilet$Charges$$Parcelable.write(toilet.charges, parcel, i, identityMap);
            // A null list writes -1 and an empty list writes 0, so the reader can keep the two
            // apart. Each element then follows through Media$$Parcelable in list order.
            if (toilet.mediaList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(toilet.mediaList.size());
                Iterator<Media> mediaIterator = toilet.mediaList.iterator();

                while (mediaIterator.hasNext()) {
                    Media media = mediaIterator.next();
                    Media$$Parcelable.write(media, parcel, i, identityMap);
                }
            }
            // Strings in toiletType are written one by one after the size, and writeString carries
            // a null element as-is.
            if (toilet.toiletType == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(toilet.toiletType.size());
                Iterator<String> typeIterator = toilet.toiletType.iterator();

                while (typeIterator.hasNext()) {
                    String string = typeIterator.next();
                    parcel.writeString(string);
                }
            }
            User$$Parcelable.write(toilet.createdBy, parcel, i, identityMap);
            parcel.writeString(toilet.name);
            parcel.writeInt(toilet.noOfRating);
            if (toilet.paid == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((!toilet.paid) ? 0 : 1);
            }
            parcel.writeString(toilet.id);
            if (toilet.updated == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(toilet.updated);
            }
            if (toilet.longitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(toilet.longitude);
            }

        }
    }

    @Override
    public Toilet getParcel() {
        return wrappedToilet;
    }

    /**
     * Reads the handle first. A known handle returns the registered Toilet without consuming any
     * field data, which matches the handle-only write.
     */
    public static Toilet read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Toilet) identityMap.get(id);
        }
        // The new Toilet is stored under a reserved key before its fields are read, and is put
        // under the parcel's own handle only after the last field.
        int id2 = identityMap.reserve();
        Toilet toilet = new Toilet();
        identityMap.put(id2, toilet);
        toilet.maintainedBy = Maintainer$$Parcelable.read(parcel, identityMap);
        toilet.address = Address$$Parcelable.read(parcel, identityMap);

        // Each nullable field is reset to null, then overwritten only when the marker is
        // non-negative. A -1 marker consumes no value int, and only a value of exactly 1 reads as
        // true.
        toilet.dustbinPresent = null;
        if (parcel.readInt() >= 0) {
            toilet.dustbinPresent = parcel.readInt() == 1;
        }
        toilet.created = null;
        if (parcel.readInt() >= 0) {
            toilet.created = parcel.readLong();
        }
        toilet.latitude = null;
        if (parcel.readInt() >= 0) {
            toilet.latitude = parcel.readDouble();
        }
        toilet.rating = null;
        if (parcel.readInt() >= 0) {
            toilet.rating = parcel.readDouble();
        }
        toilet.approvedBy = User$$Parcelable.read(parcel, identityMap);
        toilet.description = parcel.readString();
        toilet.locationType = parcel.readString();
        toilet.urinalOnly = null;
        if (parcel.readInt() >= 0) {
            toilet.urinalOnly = parcel.readInt() == 1;
        }
        toilet.noOfNonExistentReported = parcel.readInt();
        toilet.noOfCleaningRequest = parcel.readInt();
        toilet.charges = Toilet$Charges$$Parcelable.read(parcel, identityMap);
        // A size of -1 restores null and 0 restores an empty list. A size of 3 reads three Media
        // entries in order.
        int size = parcel.readInt();
        List<Media> mediaList;
        if (size < 0) {
            mediaList = null;
        } else {
            mediaList = new ArrayList<Media>(size);

            for (int index = 0; index < size; ++index) {
                mediaList.add(Media$$Parcelable.read(parcel, identityMap));
            }
        }

        toilet.mediaList = mediaList;
        size = parcel.readInt();
        List<String> toiletTypes;
        if (size < 0) {
            toiletTypes = null;
        } else {
            toiletTypes = new ArrayList<String>(size);

            for (int index = 0; index < size; ++index) {
                toiletTypes.add(parcel.readString());
            }
        }

        toilet.toiletType = toiletTypes;
        toilet.createdBy = User$$Parcelable.read(parcel, identityMap);
        toilet.name = parcel.readString();
        toilet.noOfRating = parcel.readInt();
        toilet.paid = null;
        if (parcel.readInt() >= 0) {
            toilet.paid = parcel.readInt() == 1;
        }

        toilet.id = parcel.readString();
        toilet.updated = null;
        if (parcel.readInt() >= 0) {
            toilet.updated = parcel.readLong();
        }
        toilet.longitude = null;
        if (parcel.readInt() >= 0) {
            toilet.longitude = parcel.readDouble();
        }
        // Only now is the finished Toilet findable under the handle the writer assigned.
        identityMap.put(id, toilet);
        return toilet;
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
