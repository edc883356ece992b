// Stand-in for Google Play services Location (com.google.android.gms.location.LocationCallback):
// receives the fixes the stand-in fused client forwards.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
