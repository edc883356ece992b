/*
 * Writes and reads one FiltersData.Option in a Parcel, alone or inside a Filter's options array.
 * It shares the caller's IdentityCollection, so an Option object that appears in two places is
 * rebuilt as one shared instance. The wire layout is key, title, icon_name, value, then selected
 * as an int, and read consumes exactly that order. Option holds no nested objects, so the
 * recursion ends here.
 */
package com.priverel.indiantoiletfinder.models.filters;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FiltersData$Option$$Parcelable
    implements Parcelable, ParcelWrapper<FiltersData.Option>
{

    public FiltersData$Option$$Parcelable(FiltersData.Option option)
    {
        this.option = option;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(option, parcel, i, new IdentityCollection());
    }

    public static void write(FiltersData.Option option, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // A key other than -1 means this Option was already written in this parcel, so only that
        // key goes out.
        int j = identityCollection.getKey(option);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityCollection.put(option));
        parcel.writeString(option.title);
        parcel.writeString(option.icon_name);
        parcel.writeString(option.value);
        int k;
        // selected is written as 1 or 0. Read treats only 1 as true, so any other int yields
        // false.
        if (option.selected)
        {
            k = 1;
        } else
        {
            k = 0;
        }
        parcel.writeInt(k);
    }

    public FiltersData.Option getParcel()
    {
        return option;
    }

    public static FiltersData.Option read(Parcel parcel, IdentityCollection identityCollection)
    {
        int i = parcel.readInt();
        // An existing key returns the earlier Option, so two array slots that held one object
        // still share it after reading. A reserved-only key throws.
        if (identityCollection.containsKey(i))
        {
            if (identityCollection.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (FiltersData.Option)identityCollection.get(i);
            }
        } else
        {
            // Stored under a reserved key first, then under the parcel key i once all four fields
            // are set. Later repeats of i return this object.
            int reserved = identityCollection.reserve();
            FiltersData.Option option = new FiltersData.Option();
            identityCollection.put(reserved, option);
            option.title = parcel.readString();
            option.icon_name = parcel.readString();
            option.value = parcel.readString();
            boolean flag;
            if (parcel.readInt() == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            option.selected = flag;
            identityCollection.put(i, option);
            return option;
        }
    }

    /**
     * Android's factory; each standalone read starts a new identity collection.
     */
    public static final Parcelable.Creator<FiltersData$Option$$Parcelable> CREATOR = new Parcelable.Creator() {

        public FiltersData$Option$$Parcelable optionFromParcel(Parcel parcel)
        {
            return new FiltersData$Option$$Parcelable(FiltersData$Option$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FiltersData$Option$$Parcelable[] optionArray(int i)
        {
            return new FiltersData$Option$$Parcelable[i];
        }

        public Object createFromParcel(Parcel parcel)
        {
            return optionFromParcel(parcel);
        }

        public Object[] newArray(int i)
        {
            return optionArray(i);
        }

    };
    private FiltersData.Option option;

}
