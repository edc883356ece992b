/*
 * Converts a FiltersData and the Filters it holds to and from an Android Parcel. writeToParcel and
 * CREATOR each start a new IdentityCollection, which write and read pass down to
 * FiltersData$Filter$$Parcelable. An instance that appears twice anywhere in the tree is therefore
 * written once and afterwards referenced by its integer key. The order write emits must match the
 * order read consumes: key, filter_type, the filters array, then locale.
 */
package com.priverel.indiantoiletfinder.models.filters;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FiltersData$$Parcelable
    implements Parcelable, ParcelWrapper<FiltersData>
{

    public FiltersData$$Parcelable(FiltersData filtersdata)
    {
        filtersData = filtersdata;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(filtersData, parcel, i, new IdentityCollection());
    }

    public static void write(FiltersData filtersdata, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // A -1 from getKey means first sight. Any other value is the key of an earlier copy; it is
        // written alone, so read returns that same object.
        int j = identityCollection.getKey(filtersdata);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityCollection.put(filtersdata));
        parcel.writeString(filtersdata.filter_type);
        // A null array is sent as length -1, and read turns any negative length back into null.
        // Null and an empty array (length 0) therefore stay distinct.
        if (filtersdata.filters == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(filtersdata.filters.length);
            FiltersData.Filter filters[] = filtersdata.filters;
            int k = filters.length;
            int l = 0;
            while (l < k) 
            {
                FiltersData.Filter filter = filters[l];
                // Every element shares the same identity collection, so a Filter already written
                // in this parcel is emitted as its key only.
                FiltersData$Filter$$Parcelable.write(filter, parcel, i, identityCollection);
                l++;
            }
        }
        parcel.writeString(filtersdata.locale);
    }

    public FiltersData getParcel()
    {
        return filtersData;
    }

    public static FiltersData read(Parcel parcel, IdentityCollection identityCollection)
    {
        int j = parcel.readInt();
        if (identityCollection.containsKey(j))
        {
            if (identityCollection.isReserved(j))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (FiltersData)identityCollection.get(j);
            }
        } else
        {
            // The instance sits under a reserved key before its fields and nested Filters are
            // read. The parcel's own key j is filled only at the end, so a nested back-reference
            // to j before then throws the instance-loop error.
            int i = identityCollection.reserve();
            FiltersData filtersdata = new FiltersData();
            identityCollection.put(i, filtersdata);
            filtersdata.filter_type = parcel.readString();
            // i is reused here to hold the filters length read from the parcel.
            i = parcel.readInt();
            FiltersData.Filter filters[];
            if (i < 0)
            {
                filters = null;
            } else
            {
                filters = new FiltersData.Filter[i];
                for (int k = 0; k < i; k++)
                {
                    filters[k] = FiltersData$Filter$$Parcelable.read(parcel, identityCollection);
                }

            }
            filtersdata.filters = filters;
            filtersdata.locale = parcel.readString();
            identityCollection.put(j, filtersdata);
            return filtersdata;
        }
    }

    /**
     * Factory Android calls to rebuild the wrapper; each call reads with a fresh identity
     * collection, so keys never carry over between parcels.
     */
    public static final Parcelable.Creator<FiltersData$$Parcelable> CREATOR = new Parcelable.Creator() {

        public FiltersData$$Parcelable filtersDataFromParcel(Parcel parcel)
        {
            return new FiltersData$$Parcelable(FiltersData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FiltersData$$Parcelable[] filtersDataArray(int i)
        {
            return new FiltersData$$Parcelable[i];
        }

        public Object createFromParcel(Parcel parcel)
        {
            return filtersDataFromParcel(parcel);
        }

        public Object[] newArray(int i)
        {
            return filtersDataArray(i);
        }

    };
    private FiltersData filtersData;

}
