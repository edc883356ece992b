/*
 * Writes a Toilet.Charges to a Parcel and reads it back. The data is a handle followed, for a
 * first-seen instance, by the two optional integer charges and the currency code.
 * Toilet$$Parcelable calls the static write and read with the toilet's identity collection, while
 * this class's own writeToParcel and CREATOR pass a fresh one. The loo charge goes before the pee
 * charge on both sides; swapping the order on one side alone would read each value into the other
 * field.
 */
package com.priverel.indiantoiletfinder.models.toilet;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Toilet$Charges$$Parcelable implements Parcelable, ParcelWrapper<Toilet.Charges> {
    private Toilet.Charges wrappedCharges;
    /**
     * createFromParcel begins a new identity collection, so a Charges read on its own shares no
     * instances with any other read.
     */
    public static final Creator<Toilet$Charges$$Parcelable> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return wrapFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newWrapperArray(size);
        }

        public Toilet$Charges$$Parcelable wrapFromParcel(Parcel in) {
            return new Toilet$Charges$$Parcelable(read(in, new IdentityCollection()));
        }

        public Toilet$Charges$$Parcelable[] newWrapperArray(int size) {
            return new Toilet$Charges$$Parcelable[size];
        }
    };


    public Toilet$Charges$$Parcelable(Toilet.Charges wrappedCharges) {
        this.wrappedCharges = wrappedCharges;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(wrappedCharges, parcel, i, new IdentityCollection());
    }

    /**
     * When the map already holds this Charges, only its handle is written and none of the fields
     * follow.
     */
    public static void write(Toilet.Charges charges, Parcel parcel, int i, IdentityCollection identityMap) {
        int handle = identityMap.getKey(charges);
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityMap.put(charges));
            // A null Integer writes -1 alone. A value such as 20 writes 1 then 20, two ints in
            // all.
            if (charges.looCharge == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(charges.looCharge);
            }

            if (charges.peeCharge == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(charges.peeCharge);
            }

            // writeString accepts null, so currencyCode needs no marker.
            parcel.writeString(charges.currencyCode);
        }
    }

    @Override
    public Toilet.Charges getParcel() {
        return wrappedCharges;
    }

    /**
     * A handle already in the map returns the shared instance without reading fields, while a
     * still-reserved handle throws.
     */
    public static Toilet.Charges read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Toilet.Charges) identityMap.get(id);
        }
        int id2 = identityMap.reserve();
        Toilet.Charges charges = new Toilet.Charges();
        identityMap.put(id2, charges);
        // Each charge starts as null and is read only when its marker is non-negative, mirroring
        // the write.
        charges.looCharge = null;
        if (parcel.readInt() >= 0) {
            charges.looCharge = parcel.readInt();
        }

        charges.peeCharge = null;
        if (parcel.readInt() >= 0) {
            charges.peeCharge = parcel.readInt();
        }

        charges.currencyCode = parcel.readString();
        // Registering under the writer's handle lets later handle-only entries in the same read
        // resolve to this instance.
        identityMap.put(id, charges);
        return charges;
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
