// Stand-in for Google Play services Location
// (com.google.android.gms.location.LocationSettingsRequest): what a settings check is asked for.
// The stand-in SettingsClient passes every check, so the requests are not kept.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
