// Stand-in for Google Maps (com.google.android.gms.maps.UiSettings): the map's UI switches. The
// placeholder map has no toolbar or zoom controls to switch.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
