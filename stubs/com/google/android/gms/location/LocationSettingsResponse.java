// Stand-in for Google Play services Location
// (com.google.android.gms.location.LocationSettingsResponse): the answer to a settings check that
// passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
