/*
 * Wraps an Activity so it can travel in an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection, and the static write and read pair record every instance under an
 * integer key, so an object met twice is written once and rebuilt once. Activity has no fields
 * here, so that key is the only data on the wire.
 */
package com.priverel.indiantoiletfinder.models.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Activity$$Parcelable
    implements Parcelable, ParcelWrapper<Activity>
{

    public Activity$$Parcelable(Activity activity)
    {
        this.activity = activity;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(this.activity, parcel, i, new IdentityCollection());
    }

    public static void write(Activity activity, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // getKey gives -1 for an instance not yet recorded. A known one is written as its key
        // alone, so read hands back the same object.
        int j = identityCollection.getKey(activity);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // put records the new instance and returns its fresh key; with no fields, nothing
            // follows it.
            parcel.writeInt(identityCollection.put(activity));
            return;
        }
    }

    public Activity getParcel()
    {
        return activity;
    }

    public static Activity read(Parcel parcel, IdentityCollection identityCollection)
    {
        int j = parcel.readInt();
        // A key already present is a back-reference. If its slot is still only reserved, the
        // instance is mid-construction and cannot be returned, so reading stops with an exception.
        if (identityCollection.containsKey(j))
        {
            if (identityCollection.isReserved(j))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Activity)identityCollection.get(j);
            }
        } else
        {
            // The new instance is stored under a reserved key and then under the parcel's key j,
            // so later repeats of j resolve to it.
            int i = identityCollection.reserve();
            Activity activity = new Activity();
            identityCollection.put(i, activity);
            identityCollection.put(j, activity);
            return activity;
        }
    }

    public static final Parcelable.Creator<Activity$$Parcelable> CREATOR = new Parcelable.Creator() {

        public Activity$$Parcelable activityFromParcel(Parcel parcel)
        {
            return new Activity$$Parcelable(Activity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Activity$$Parcelable[] activityArray(int i)
        {
            return new Activity$$Parcelable[i];
        }

        public Object createFromParcel(Parcel parcel)
        {
            return activityFromParcel(parcel);
        }

        public Object[] newArray(int i)
        {
            return activityArray(i);
        }

    };
    private Activity activity;

}
