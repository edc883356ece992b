// Stand-in for Google Play services App Indexing (com.google.android.gms.appindexing.AppIndex):
// only the API handle that is added to the GoogleApiClient; nothing is indexed.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api<Void> API = new Api<>();

    private AppIndex() {
    }
}
