// Stand-in for Google Play services (com.google.android.gms.common.api.ResolvableApiException): a
// failure the user could fix through a resolution intent. No stand-in Status carries one.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Always throws; Play services starts the resolution.
        throw new IntentSender.SendIntentException("No resolution for status " + getStatusCode());
    }
}
