// Stand-in for Appnext (com.appnext.core.AppnextError): why an ad failed to load. The stand-in
// NativeAd never fails, so no error is made.
package com.appnext.core;

public class AppnextError {
}
