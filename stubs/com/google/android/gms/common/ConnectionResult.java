// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): the outcome
// of a failed GoogleApiClient connection. The stand-in client always connects, so none is made by
// the stand-ins themselves.
package com.google.android.gms.common;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** No failure here carries a resolution intent. */
    public boolean hasResolution() {
        return false;
    }
}
