/*
 * Writes and reads one FiltersData.Filter in a Parcel. It runs either on its own through
 * writeToParcel and CREATOR, or nested under FiltersData$$Parcelable, which passes in its shared
 * IdentityCollection. Each instance gets an integer key, and a repeat is written as that key only.
 * Fields go out as key, display_type, orientation, isSingleChoice, column_count, options, title,
 * param_name, and read must take them in this same order. Options elements go to
 * FiltersData$Option$$Parcelable with the same collection.
 */
package com.priverel.indiantoiletfinder.models.filters;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FiltersData$Filter$$Parcelable
    implements Parcelable, ParcelWrapper<FiltersData.Filter>
{

    public FiltersData$Filter$$Parcelable(FiltersData.Filter filter)
    {
        this.filter = filter;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(filter, parcel, i, new IdentityCollection());
    }

    public static void write(FiltersData.Filter filter, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // -1 means this Filter has not yet been written into this parcel. Otherwise only its key
        // goes out and the method stops.
        int j = identityCollection.getKey(filter);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityCollection.put(filter));
        parcel.writeString(filter.display_type);
        parcel.writeString(filter.orientation);
        // Booleans travel as ints: 1 for true, 0 for false. Read maps only 1 to true.
        if (filter.isSingleChoice)
        {
            j = 1;
        } else
        {
            j = 0;
        }
        parcel.writeInt(j);
        parcel.writeInt(filter.column_count);
        // -1 stands for a null options array; an empty array is written as length 0 followed by no
        // elements.
        if (filter.options == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(filter.options.length);
            FiltersData.Option options[] = filter.options;
            int k = options.length;
            int l = 0;
            while (l < k) 
            {
                FiltersData.Option option = options[l];
                // Nested Options share the identity collection, so an Option object repeated
                // across filters is written in full only once.
                FiltersData$Option$$Parcelable.write(option, parcel, i, identityCollection);
                l++;
            }
        }
        parcel.writeString(filter.title);
        parcel.writeString(filter.param_name);
    }

    public FiltersData.Filter getParcel()
    {
        return filter;
    }

    public static FiltersData.Filter read(Parcel parcel, IdentityCollection identityCollection)
    {
        int k = parcel.readInt();
        // A key already in the collection is a repeat. A still-reserved one means that instance is
        // being built further up the call chain, so read throws instead of returning a half-filled
        // object.
        if (identityCollection.containsKey(k))
        {
            if (identityCollection.isReserved(k))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (FiltersData.Filter)identityCollection.get(k);
            }
        } else
        {
            // The instance is stored under a reserved key before its nested options are read. It
            // is also stored under key k only after all fields are set.
            int i = identityCollection.reserve();
            FiltersData.Filter filter = new FiltersData.Filter();
            identityCollection.put(i, filter);
            filter.display_type = parcel.readString();
            filter.orientation = parcel.readString();
            boolean flag;
            if (parcel.readInt() == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            filter.isSingleChoice = flag;
            filter.column_count = parcel.readInt();
            // i is reused for the options length; a negative value restores a null array.
            i = parcel.readInt();
            FiltersData.Option options[];
            if (i < 0)
            {
                options = null;
            } else
            {
                options = new FiltersData.Option[i];
                for (int l = 0; l < i; l++)
                {
                    options[l] = FiltersData$Option$$Parcelable.read(parcel, identityCollection);
                }

            }
            filter.options = options;
            filter.title = parcel.readString();
            filter.param_name = parcel.readString();
            identityCollection.put(k, filter);
            return filter;
        }
    }

    /**
     * Android's factory for this wrapper; a standalone Filter is read with its own fresh identity
     * collection.
     */
    public static final Parcelable.Creator<FiltersData$Filter$$Parcelable> CREATOR = new Parcelable.Creator() {

        public FiltersData$Filter$$Parcelable filterFromParcel(Parcel parcel)
        {
            return new FiltersData$Filter$$Parcelable(FiltersData$Filter$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FiltersData$Filter$$Parcelable[] filterArray(int i)
        {
            return new FiltersData$Filter$$Parcelable[i];
        }

        public Object createFromParcel(Parcel parcel)
        {
            return filterFromParcel(parcel);
        }

        public Object[] newArray(int i)
        {
            return filterArray(i);
        }

    };
    private FiltersData.Filter filter;

}
