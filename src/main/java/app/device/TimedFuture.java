/*
 * Pairs a pending request result with the moment it was wrapped.
 */
package app.device;

import android.os.SystemClock;

import java.util.concurrent.Future;

import request.RequestResult;

public final class TimedFuture {

    public final Future<RequestResult> future;
    public final long startTime;


    public TimedFuture(final Future<RequestResult> future) {
        this.future = future;
        // elapsedRealtime counts from boot and ignores wall-clock changes.
        this.startTime = SystemClock.elapsedRealtime();
    }

}
