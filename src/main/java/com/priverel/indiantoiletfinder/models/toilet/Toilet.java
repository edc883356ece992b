/*
 * Holds one toilet record as public fields with getters and setters, plus a nested Charges record
 * for its prices and currency. Toilet$$Parcelable reads and writes the fields directly and creates
 * instances with the no-argument constructor. A field's name or type therefore cannot change
 * without updating that class. Every setter except setDustbinPresent returns this, so calls can be
 * chained.
 */
package com.priverel.indiantoiletfinder.models.toilet;

import com.priverel.indiantoiletfinder.models.address.Address;
import com.priverel.indiantoiletfinder.models.maintainer.Maintainer;
import com.priverel.indiantoiletfinder.models.media.Media;
import com.priverel.indiantoiletfinder.models.user.User;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Toilet {
    public String id;
    public String name;
    public String description;
    /**
     * Null and empty are distinct here: the wrapper writes -1 for null and the size otherwise, and
     * it restores whichever it wrote.
     */
    public List<String> toiletType;
    /**
     * Primitive counters default to 0 and are parceled without a null marker, as are noOfRating
     * and noOfNonExistentReported.
     */
    public int noOfCleaningRequest;
    public String locationType;
    /**
     * Boxed so it can be absent. A null value survives parceling through its -1 marker rather than
     * turning into 0.0.
     */
    public Double latitude;
    public Double longitude;
    /**
     * createdBy and approvedBy are passed to the user wrapper with the same identity collection
     * within one parcel pass.
     */
    public User createdBy;
    public Double rating;
    public int noOfRating;
    /**
     * Three states, true, false or null, each kept through parceling by a marker plus a 0 or 1
     * value.
     */
    public Boolean dustbinPresent;
    public Boolean paid;
    /**
     * Parceled by Toilet$Charges$$Parcelable, placed in the stream after noOfCleaningRequest and
     * before mediaList.
     */
    public Charges charges;
    public Address address;
    public List<Media> mediaList;
    public Boolean urinalOnly;
    public User approvedBy;
    public Maintainer maintainedBy;
    public int noOfNonExistentReported;
    /**
     * Long rather than long, so a missing value stays null instead of becoming 0; the same holds
     * for updated.
     */
    public Long created;
    public Long updated;

    public String getId() {
        return id;
    }

    /**
     * Returns this so setters chain, as in new Toilet().setId(id).setName(name).
     */
    public Toilet setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Toilet setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Toilet setDescription(String description) {
        this.description = description;
        return this;
    }

    public List<String> getToiletType() {
        return toiletType;
    }

    public Toilet setToiletType(List<String> toiletTypeList) {
        this.toiletType = toiletTypeList;
        return this;
    }

    public int getNoOfCleaningRequest() {
        return noOfCleaningRequest;
    }

    public Toilet setNoOfCleaningRequest(int noOfCleaningRequest) {
        this.noOfCleaningRequest = noOfCleaningRequest;
        return this;
    }

    public String getLocationType() {
        return locationType;
    }

    public Toilet setLocationType(String locationType) {
        this.locationType = locationType;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Toilet setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Toilet setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public User getCreatedBy() {
        return createdBy;
    }

    public Toilet setCreatedBy(User createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public Double getRating() {
        return rating;
    }

    public Toilet setRating(Double rating) {
        this.rating = rating;
        return this;
    }

    public int getNoOfRating() {
        return noOfRating;
    }

    public Toilet setNoOfRating(int noOfRating) {
        this.noOfRating = noOfRating;
        return this;
    }

    public int getNoOfNonExistentReported() {
        return noOfNonExistentReported;
    }

    public Toilet setNoOfNonExistentReported(int noOfNonExistentReported) {
        this.noOfNonExistentReported = noOfNonExistentReported;
        return this;
    }

    public Long getCreated() {
        return created;
    }

    public Toilet setCreated(Long created) {
        this.created = created;
        return this;
    }

    public Long getUpdated() {
        return updated;
    }

    public Toilet setUpdated(Long updated) {
        this.updated = updated;
        return this;
    }

    public Boolean getUrinalOnly() {
        return urinalOnly;
    }

    public Toilet setUrinalOnly(Boolean urinalOnly) {
        this.urinalOnly = urinalOnly;
        return this;
    }

    public Boolean getDustbinPresent() {
        return dustbinPresent;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain.
     */
    public void setDustbinPresent(Boolean dustbinPresent) {
        this.dustbinPresent = dustbinPresent;
    }

    public Boolean getPaid() {
        return paid;
    }

    public Toilet setPaid(Boolean paid) {
        this.paid = paid;
        return this;
    }

    public Charges getCharges() {
        return charges;
    }

    public Toilet setCharges(Charges charges) {
        this.charges = charges;
        return this;
    }

    public Address getAddress() {
        return address;
    }

    public Toilet setAddress(Address address) {
        this.address = address;
        return this;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public Toilet setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public Toilet setApprovedBy(User approvedBy) {
        this.approvedBy = approvedBy;
        return this;
    }

    public Maintainer getMaintainedBy() {
        return maintainedBy;
    }

    public Toilet setMaintainedBy(Maintainer maintainedBy) {
        this.maintainedBy = maintainedBy;
        return this;
    }

    /**
     * Static nested, so the wrapper can create it with new Toilet.Charges() without an enclosing
     * Toilet.
     */
    @Parcel
    public static class Charges {
        /**
         * Boxed so either charge can be null. The wrapper writes -1 for a null charge, or 1
         * followed by the amount.
         */
        public Integer peeCharge;
        public Integer looCharge;
        /**
         * Parceled with writeString, which carries null directly.
         */
        public String currencyCode;

        public Integer getPeeCharge() {
            return peeCharge;
        }

        /**
         * All Charges setters return this, so a Charges can be built in one chain.
         */
        public Charges setPeeCharge(Integer peeCharge) {
            this.peeCharge = peeCharge;
            return this;
        }

        public Integer getLooCharge() {
            return looCharge;
        }

        public Charges setLooCharge(Integer looCharge) {
            this.looCharge = looCharge;
            return this;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public Charges setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }
    }
}
