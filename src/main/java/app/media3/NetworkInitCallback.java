/*
 * Logs at debug level whether the network kit reported a successful initialisation.
 */
package app.media3;

import app.log.LogUtils;
import com.huawei.hms.network.NetworkKit;

public final class NetworkInitCallback extends NetworkKit.Callback {
    @Override
    public final void onResult(boolean success) {
        String message;
        if (success) {
            message = "Networkkit init success";
        } else {
            message = " Networkkit init failed";
        }

        // Logging is the only reaction, and a failure is neither retried nor thrown.
        LogUtils.logDebug(message);
    }
}
