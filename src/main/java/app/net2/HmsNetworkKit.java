/*
 * Exposes one shared advanced network kit instance through INSTANCE.
 */
package app.net2;

import com.huawei.hms.network.api.advance.AdvanceNetworkKit;

public final class HmsNetworkKit extends AdvanceNetworkKit {
    public static final HmsNetworkKit INSTANCE = new HmsNetworkKit();
}
