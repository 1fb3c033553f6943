/*
 * Reverses the asset at startIndex of a lane through reverseAsset as a history entry that never
 * merges. canRecord, isDisabled and isLocked all call reverse, and only canRecord requires the
 * callback to still exist. Lane and callback are held weakly; failures send a numeric code to
 * ErrorEvent and call onFail on the callback if it is still reachable.
 */
package app.media3;

import app.analytics.ErrorEvent;
import callback.SuccessCallback;
import app.command.HistoryEntry;
import app.log.LogUtils;
import util.StringUtils2;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class ReverseAction
extends HistoryEntry {
    public final int startIndex;
    public final WeakReference<SuccessCallback> callbackRef;
    public final WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> laneRef;

    public ReverseAction(int startIndex, com.huawei.hms.videoeditor.sdk.lane.Lane lane, SuccessCallback callback) {
        super(37, lane.m);
        this.startIndex = startIndex;
        this.laneRef = new WeakReference<>(lane);
        this.callbackRef = new WeakReference<>(callback);
    }

    public final void reportError(int code, String message) {
        WeakReference<SuccessCallback> weakReference = this.callbackRef;
        if (weakReference == null) {
            return;
        }
        ErrorEvent.report(String.valueOf(code));
        SuccessCallback callback = weakReference.get();
        if (callback != null) {
            callback.onFail();
        }
    }

    public final boolean reverse(boolean requireCallback) {
        boolean reversed = false;
        WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> weakReference = this.laneRef;
        // Code 7 covers both a missing reference and a lane that has already been collected.
        if (weakReference == null) {
            this.reportError(7, "videoLane is Null");
            return false;
        }
        com.huawei.hms.videoeditor.sdk.lane.Lane lane = weakReference.get();
        if (lane == null) {
            this.reportError(7, "videoLane is Null");
            return false;
        }
        WeakReference<SuccessCallback> callbackReference = this.callbackRef;
        // With requireCallback false, a collected callback is allowed and reverseAsset receives
        // null.
        if (requireCallback && callbackReference.get() == null) {
            this.reportError(8, "callback is Null");
            return false;
        }
        try {
            lane.reverseAsset(this.startIndex, callbackReference.get());
            reversed = true;
        }
        catch (IOException iOException) {
            LogUtils.logInfo(StringUtils2.newBuilder("Reverse Fail:").append(iOException.getMessage()).toString());
            this.reportError(9, iOException.getMessage());
        }
        return reversed;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        return false;
    }

    @Override
    public final boolean canRecord() {
        return this.reverse(true);
    }

    @Override
    public final boolean isDisabled() {
        return this.reverse(false);
    }

    @Override
    public final boolean isLocked() {
        return this.reverse(false);
    }
}
