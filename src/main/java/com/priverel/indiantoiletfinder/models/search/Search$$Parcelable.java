/*
 * Turns a Search into Parcel data and back using Parceler's identity scheme. A Search carries no
 * fields, so writing emits only an integer handle from the identity collection. Reading either
 * returns the instance already registered under that handle or builds a fresh empty Search.
 * writeToParcel and the CREATOR each start a new identity collection, so instance sharing holds
 * only within one parcel pass.
 */
package com.priverel.indiantoiletfinder.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Search$$Parcelable implements Parcelable, ParcelWrapper<Search> {
    private Search wrappedSearch;
    /**
     * Raw Creator whose two overrides delegate to typed helpers. createFromParcel starts a fresh
     * identity collection for each top-level read.
     */
    public static final Creator<Search$$Parcelable> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return wrapFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newWrapperArray(size);
        }

        public Search$$Parcelable wrapFromParcel(Parcel in) {
            return new Search$$Parcelable(read(in, new IdentityCollection()));
        }

        public Search$$Parcelable[] newWrapperArray(int size) {
            return new Search$$Parcelable[size];
        }
    };


    public Search$$Parcelable(Search wrappedSearch) {
        this.wrappedSearch = wrappedSearch;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(wrappedSearch, parcel, i, new IdentityCollection());
    }

    /**
     * A handle of -1 means the instance is not yet in the map. Otherwise only the existing handle
     * is written, so the reader can reuse the copy it already built.
     */
    public static void write(Search search, Parcel parcel, int i, IdentityCollection identityMap) {
        int handle = identityMap.getKey(search);
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityMap.put(search));
        }
    }

    @Override
    public Search getParcel() {
        return wrappedSearch;
    }

    public static Search read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A key that is only reserved has no finished object yet, so the read stops with an
            // exception instead of returning it.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Search) identityMap.get(id);
        }
        // The new Search is registered under a reserved key and under the parcel's handle before
        // returning, since there are no fields to read in between.
        int id2 = identityMap.reserve();
        Search search = new Search();
        identityMap.put(id2, search);
        identityMap.put(id, search);
        return search;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
