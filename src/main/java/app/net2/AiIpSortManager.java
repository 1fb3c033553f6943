/*
 * Decides once, when the single shared instance is built, whether AI-based IP sorting is on, and
 * only then creates the IP rank tracker. The tracker and the manager share one IpRecordStore.
 */
package app.net2;

import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.network.ai.AIPolicyService;
import com.huawei.hms.network.conf.api.ConfigAPI;

public final class AiIpSortManager {
    public boolean aiEnabled;
    public IpRankTracker ipSorter;
    public final IpRecordStore store;

    public static final class SingletonHolder {
        public static final AiIpSortManager instance = new AiIpSortManager();
    }

    public AiIpSortManager() {
        boolean z = false;
        this.aiEnabled = false;
        this.store = new IpRecordStore();
        // Both conditions must hold: the AI policy service is enabled, and the "ai_ipsort_switch"
        // config value reads as true, with false as the default.
        if (AIPolicyService.isAiEnable() && StringUtils.stringToBoolean(String.valueOf(ConfigAPI.getValue("ai_ipsort_switch")), false)) {
            z = true;
        }
        this.aiEnabled = z;
        if (this.aiEnabled) {
            // When sorting is off, ipSorter stays null.
            this.ipSorter = new IpRankTracker(this.store);
        }
    }
}
