// Stand-in for Appnext (com.appnext.core.AppnextError): why an ad failed to load. The stand-in
// NativeAd never fails.
package com.appnext.core;

public class AppnextError {

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
