package app.kit;

import com.huawei.hms.network.NetworkKit;

import util.log.LogUtil;

/**
 * Hears the result of the Network Kit start.
 */
public final class KitInitCallback extends NetworkKit.Callback {
    @Override
    public void onResult(boolean status) {
        LogUtil.logInfo("Networkkit init result " + status);
    }
}
