// Stand-in for Google Maps (com.google.android.gms.maps.model.BitmapDescriptor): a marker image.
// The placeholder map draws every marker as a dot, so the image is not kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
