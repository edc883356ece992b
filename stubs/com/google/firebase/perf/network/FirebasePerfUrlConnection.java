// Stand-in for Firebase Performance Monitoring
// (com.google.firebase.perf.network.FirebasePerfUrlConnection): nothing is measured; the
// connection is returned as it is.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
