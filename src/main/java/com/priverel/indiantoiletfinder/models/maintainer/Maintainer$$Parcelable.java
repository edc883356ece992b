package com.priverel.indiantoiletfinder.models.maintainer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Maintainer; the parcel holds one int handle per instance and nothing else.
 */
public class Maintainer$$Parcelable implements Parcelable, ParcelWrapper<Maintainer> {
    private Maintainer wrappedMaintainer;
    public static final Creator<Maintainer$$Parcelable> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return wrapFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newWrapperArray(size);
        }

        public Maintainer$$Parcelable wrapFromParcel(Parcel in) {
            return new Maintainer$$Parcelable(read(in, new IdentityCollection()));
        }

        public Maintainer$$Parcelable[] newWrapperArray(int size) {
            return new Maintainer$$Parcelable[size];
        }
    };


    public Maintainer$$Parcelable(Maintainer wrappedMaintainer) {
        this.wrappedMaintainer = wrappedMaintainer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(wrappedMaintainer, parcel, i, new IdentityCollection());
    }

    /**
     * A repeat of an instance already in identityMap writes just its existing handle, so shared
     * references come back as one object.
     */
    public static void write(Maintainer maintainer, Parcel parcel, int i, IdentityCollection identityMap) {
        int handle = identityMap.getKey(maintainer);
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityMap.put(maintainer));
        }
    }

    @Override
    public Maintainer getParcel() {
        return wrappedMaintainer;
    }

    /**
     * Reads the handle first; a handle already seen returns the earlier instance instead of
     * building a new one.
     */
    public static Maintainer read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved handle means the instance is still being built higher up the same read,
            // so it cannot be returned yet.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Maintainer) identityMap.get(id);
        }
        // Reserving a slot before construction marks this instance as in progress for the loop
        // check above.
        int id2 = identityMap.reserve();
        Maintainer maintainer = new Maintainer();
        identityMap.put(id2, maintainer);
        identityMap.put(id, maintainer);
        return maintainer;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
