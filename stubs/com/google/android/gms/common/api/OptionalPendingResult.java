// Stand-in for Google Play services (com.google.android.gms.common.api.OptionalPendingResult): a
// PendingResult that may already hold its result.
package com.google.android.gms.common.api;

public abstract class OptionalPendingResult<R> extends PendingResult<R> {

    public abstract boolean isDone();

    public abstract R get();
}
