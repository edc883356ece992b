// Stand-in for Google Maps (com.google.android.gms.maps.UiSettings): keeps the map's UI switches.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    @Override
    public String toString() {
        return "UiSettings{toolbar=" + mapToolbarEnabled + ", zoomControls=" + zoomControlsEnabled + "}";
    }
}
