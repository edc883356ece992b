/*
 * Writes a DailyWorkingHours to an Android Parcel and reads it back. The break set goes first, as
 * a count followed by one ReservationSlot record per break, then the start and end longs. The
 * static write and read share an IdentityCollection with the slot serializer. A slot object met
 * twice in one parcel is written once and comes back as one shared instance, and a repeated
 * DailyWorkingHours is reduced to its key.
 */
package com.priverel.indiantoiletfinder.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TreeSet;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DailyWorkingHours$$Parcelable
        implements Parcelable, ParcelWrapper<DailyWorkingHours> {
    private DailyWorkingHours dailyWorkingHours;

    /**
     * Each top-level unparcel starts a fresh IdentityCollection, so keys never refer across
     * separate parcels.
     */
    public static final Parcelable.Creator<DailyWorkingHours$$Parcelable> CREATOR = new Parcelable.Creator<DailyWorkingHours$$Parcelable>() {
        @Override
        public DailyWorkingHours$$Parcelable createFromParcel(Parcel parcel) {
            return new DailyWorkingHours$$Parcelable(DailyWorkingHours$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DailyWorkingHours$$Parcelable[] newArray(int size) {
            return new DailyWorkingHours$$Parcelable[size];
        }
    };

    public DailyWorkingHours$$Parcelable(DailyWorkingHours dailyWorkingHours) {
        this.dailyWorkingHours = dailyWorkingHours;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dailyWorkingHours, parcel, flags, new IdentityCollection());
    }

    public static void write(DailyWorkingHours dailyWorkingHours, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(dailyWorkingHours);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(dailyWorkingHours));
            // A null set is written as count -1 and an empty one as 0, so read can restore null
            // and empty apart; for two breaks the stream holds 2, then two slot records, then
            // start and end.
            if (dailyWorkingHours.breaks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(dailyWorkingHours.breaks.size());
                for (ReservationSlot individualBreak : dailyWorkingHours.breaks) {
                    ReservationSlot$$Parcelable.write(individualBreak, parcel, flags, identityMap);
                }
            }
            parcel.writeLong(dailyWorkingHours.start);
            parcel.writeLong(dailyWorkingHours.end);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DailyWorkingHours getParcel() {
        return dailyWorkingHours;
    }

    public static DailyWorkingHours read(Parcel parcel, IdentityCollection identityMap) {
        DailyWorkingHours dailyWorkingHours;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (DailyWorkingHours) identityMap.get(identity);
            }
        } else {
            // Registering the empty instance before reading its breaks lets nested slot reads use
            // the same map while this object is still being filled.
            int key = identityMap.reserve();
            dailyWorkingHours = new DailyWorkingHours();
            identityMap.put(key, dailyWorkingHours);
            int count = parcel.readInt();
            TreeSet<ReservationSlot> breaks;
            if (count < 0) {
                breaks = null;
            } else {
                // The rebuilt set is a plain TreeSet ordered by the slots' natural ordering, and
                // slots that compare equal are kept only once.
                breaks = new TreeSet<ReservationSlot>();
                for (int i = 0; i < count; i++) {
                    breaks.add(ReservationSlot$$Parcelable.read(parcel, identityMap));
                }
            }
            dailyWorkingHours.breaks = breaks;
            // start and end must be read after the breaks because write put them last.
            dailyWorkingHours.start = parcel.readLong();
            dailyWorkingHours.end = parcel.readLong();
            // Storing under the stream's identity resolves later key-only references to this
            // object within the same parcel.
            identityMap.put(identity, dailyWorkingHours);
            return dailyWorkingHours;
        }
    }
}
