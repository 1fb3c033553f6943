/*
 * Polls for a device id on a Handler until a usable one appears, then stores it under "device_id"
 * in GlobalState's preferences.
 */
package device;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import monitor.sdk.GlobalState;

public final class DeviceIdTask extends HandlerTask {
    @Override
    public final void run() {
        String deviceId = GlobalState.engine.deviceIdSource.getDeviceId();

        // Both an empty id and "0" count as absent.
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            SharedPreferences.Editor edit = GlobalState.getInstance().appContext.edit();
            edit.putString("device_id", deviceId).apply();
            "[DeviceIdTask] did is ".concat(String.valueOf(deviceId));
        } else {
            // No usable id yet, try again later
            long j = this.retryDelay;
            // retryDelay is 15000 ms as set by HandlerTask, so the task reposts itself every 15
            // seconds until an id arrives; the immediate post covers a zero or negative delay.
            if (j > 0L) {
                this.handler.postDelayed(this, j);
            } else {
                this.handler.post(this);
            }
        }
    }

    public DeviceIdTask(Handler handler) {
        super(handler);
    }
}
