/*
 * Holds one review: free text, three numeric ratings, four yes/no facility flags and the reviewing
 * user. Review$$Parcelable reads and writes its public fields directly, so adding a field means
 * extending both its write and read in the same order.
 */
package com.priverel.indiantoiletfinder.models.reviews;

import com.priverel.indiantoiletfinder.models.user.User;

import org.parceler.Parcel;

/**
 * Review$$Parcelable.read builds instances with new Review(), so a public no-argument constructor
 * must remain.
 */
@Parcel
public class Review {
    public String id;
    public String description;
    public Double rating;

    public Double safetyRating;
    public Boolean dustbin;
    public Boolean doorLocks;

    public Double cleanlinessRating;
    public Boolean waterAvailable;
    public Boolean soap;

    public User reviewedBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Unboxes rating, so calling this on a review whose rating is null throws
     * NullPointerException.
     */
    public double getRating() {
        return rating;
    }

    /**
     * The primitive argument is boxed, so this setter can never put rating back to null.
     */
    public void setRating(double rating) {
        this.rating = rating;
    }

    public User getReviewedBy() {
        return reviewedBy;
    }

    public void setReviewedBy(User reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    public void setCleanlinessRating(double cleanlinessRating) {
        this.cleanlinessRating = cleanlinessRating;
    }

    public Double getCleanlinessRating() {
        return cleanlinessRating;
    }

    public void setDoorLocks(Boolean doorLocks) {
        this.doorLocks = doorLocks;
    }

    public Double getSafetyRating() {
        return safetyRating;
    }

    public void setSafetyRating(double safetyRating) {
        this.safetyRating = safetyRating;
    }

    public void setDustbin(Boolean dustbin) {
        this.dustbin = dustbin;
    }

    public void setSoap(Boolean soap) {
        this.soap = soap;
    }

    public void setWaterAvailable(Boolean waterAvailable) {
        this.waterAvailable = waterAvailable;
    }
}
