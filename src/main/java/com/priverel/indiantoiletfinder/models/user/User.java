package com.priverel.indiantoiletfinder.models.user;

import com.priverel.indiantoiletfinder.models.media.Media;

import org.parceler.Parcel;

/**
 * A signed-in person as the backend knows them; id is given by the backend when the user is
 * created. Note the lower-case n in lastname, which is also its JSON name.
 */
@Parcel
public class User {
    public String id;
    public String email;
    public String firstName;
    public String lastname;
    public String gender;
    public Media profilePicture;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getGender() {
        return gender;
    }

    public Media getProfilePicture() {
        return profilePicture;
    }
}
