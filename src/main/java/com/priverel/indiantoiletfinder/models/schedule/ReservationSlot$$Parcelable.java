package com.priverel.indiantoiletfinder.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ReservationSlot; after the handle come start and end as two longs.
 */
public class ReservationSlot$$Parcelable
        implements Parcelable, ParcelWrapper<ReservationSlot> {
    private ReservationSlot reservationSlot;

    public static final Parcelable.Creator<ReservationSlot$$Parcelable> CREATOR = new Parcelable.Creator<ReservationSlot$$Parcelable>() {
        @Override
        public ReservationSlot$$Parcelable createFromParcel(Parcel parcel) {
            return new ReservationSlot$$Parcelable(ReservationSlot$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ReservationSlot$$Parcelable[] newArray(int size) {
            return new ReservationSlot$$Parcelable[size];
        }
    };

    public ReservationSlot$$Parcelable(ReservationSlot reservationSlot) {
        this.reservationSlot = reservationSlot;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(reservationSlot, parcel, flags, new IdentityCollection());
    }

    public static void write(ReservationSlot reservationSlot, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(reservationSlot);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(reservationSlot));
            parcel.writeLong(reservationSlot.start);
            parcel.writeLong(reservationSlot.end);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ReservationSlot getParcel() {
        return reservationSlot;
    }

    public static ReservationSlot read(Parcel parcel, IdentityCollection identityMap) {
        ReservationSlot reservationSlot;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ReservationSlot) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            reservationSlot = new ReservationSlot();
            identityMap.put(key, reservationSlot);
            reservationSlot.start = parcel.readLong();
            reservationSlot.end = parcel.readLong();
            identityMap.put(identity, reservationSlot);
            return reservationSlot;
        }
    }
}
