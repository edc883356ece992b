// Stand-in for Google Play services (com.google.android.gms.common.api.Api): the handle of an API
// that is added to a GoogleApiClient (sign-in, app indexing).
package com.google.android.gms.common.api;

public final class Api<O> {
}
