package com.priverel.indiantoiletfinder.models.requestToilet;

/**
 * A request for a toilet at a point; the coordinates are boxed like Toilet's so an unset one stays
 * null.
 */
public class RequestToilet {
    private Double latitude;
    private Double longitude;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
