/*
 * Serializes an OperatingSchedule's day-to-hours table into an Android Parcel and rebuilds it. The
 * table goes out as an entry count, then for each entry the day's enum name and a
 * DailyWorkingHours record, and read mirrors that order. Each record goes through
 * DailyWorkingHours$$Parcelable with the same IdentityCollection. One hours object used for
 * several days is therefore written once, and after reading those days point at one shared
 * instance.
 */
package com.priverel.indiantoiletfinder.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.DayOfWeek;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.MapsUtil;

public class OperatingSchedule$$Parcelable
        implements Parcelable, ParcelWrapper<OperatingSchedule> {
    private OperatingSchedule operatingSchedule;

    public static final Parcelable.Creator<OperatingSchedule$$Parcelable> CREATOR = new Parcelable.Creator<OperatingSchedule$$Parcelable>() {
        @Override
        public OperatingSchedule$$Parcelable createFromParcel(Parcel parcel) {
            return new OperatingSchedule$$Parcelable(OperatingSchedule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OperatingSchedule$$Parcelable[] newArray(int size) {
            return new OperatingSchedule$$Parcelable[size];
        }
    };

    public OperatingSchedule$$Parcelable(OperatingSchedule operatingSchedule) {
        this.operatingSchedule = operatingSchedule;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(operatingSchedule, parcel, flags, new IdentityCollection());
    }

    public static void write(OperatingSchedule operatingSchedule, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(operatingSchedule);
        // A schedule already written in this pass costs only its key; read returns the instance it
        // built earlier for that key.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(operatingSchedule));
            // -1 stands for a null table and 0 for an empty one, keeping the two apart on read.
            if (operatingSchedule.table == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(operatingSchedule.table.size());
                for (Map.Entry<DayOfWeek, DailyWorkingHours> entry : operatingSchedule.table.entrySet()) {
                    DayOfWeek key = entry.getKey();
                    // Days travel by enum name, for example MONDAY; a null key is written as a
                    // null string.
                    parcel.writeString((key == null) ? null : key.name());
                    DailyWorkingHours$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OperatingSchedule getParcel() {
        return operatingSchedule;
    }

    public static OperatingSchedule read(Parcel parcel, IdentityCollection identityMap) {
        OperatingSchedule operatingSchedule;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (OperatingSchedule) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            operatingSchedule = new OperatingSchedule();
            identityMap.put(key, operatingSchedule);
            int count = parcel.readInt();
            Map<DayOfWeek, DailyWorkingHours> map;
            if (count < 0) {
                map = null;
            } else {
                // The table comes back as a HashMap sized by MapsUtil from the count, whatever Map
                // type was written.
                map = new HashMap<DayOfWeek, DailyWorkingHours>(MapsUtil.initialHashMapCapacity(count));
                for (int i = 0; i < count; i++) {
                    String aString = parcel.readString();
                    // Enum.valueOf turns the name back into a DayOfWeek and throws
                    // IllegalArgumentException for a name DayOfWeek lacks; the hours value is read
                    // right after its key, matching write. Hours read here are new objects, so a
                    // day that held the static OFF_DAY now holds an equal but separate instance.
                    map.put((aString == null) ? null : Enum.valueOf(DayOfWeek.class, aString), DailyWorkingHours$$Parcelable.read(parcel, identityMap));
                }
            }
            operatingSchedule.table = map;
            // Registering under the stream identity lets later key-only references in this parcel
            // resolve to this schedule.
            identityMap.put(identity, operatingSchedule);
            return operatingSchedule;
        }
    }
}
