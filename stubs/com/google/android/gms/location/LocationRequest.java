// Stand-in for Google Play services Location (com.google.android.gms.location.LocationRequest):
// the rates and displacement that the stand-in fused client passes on to LocationManager. There is
// one provider set (GPS and network), whatever the priority.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 60 * 60 * 1000;
    private long fastestInterval = interval / 6;
    private float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    long getFastestInterval() {
        return Math.min(fastestInterval, interval);
    }

    float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
