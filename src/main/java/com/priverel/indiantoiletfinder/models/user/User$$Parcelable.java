package com.priverel.indiantoiletfinder.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.priverel.indiantoiletfinder.models.media.Media$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for User; write and read walk the fields in the same order, with the
 * profile picture written through Media$$Parcelable in the shared identityMap.
 */
public class User$$Parcelable
        implements Parcelable, ParcelWrapper<User> {
    private User user;

    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };

    public User$$Parcelable(User user) {
        this.user = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(user));
            parcel.writeString(user.id);
            parcel.writeString(user.email);
            parcel.writeString(user.firstName);
            parcel.writeString(user.lastname);
            parcel.writeString(user.gender);
            Media$$Parcelable.write(user.profilePicture, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public User getParcel() {
        return user;
    }

    public static User read(Parcel parcel, IdentityCollection identityMap) {
        User user;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (User) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            user = new User();
            identityMap.put(key, user);
            user.id = parcel.readString();
            user.email = parcel.readString();
            user.firstName = parcel.readString();
            user.lastname = parcel.readString();
            user.gender = parcel.readString();
            user.profilePicture = Media$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, user);
            return user;
        }
    }
}
