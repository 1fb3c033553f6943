// Stand-in for the HMS Network Kit's AI policy service: not present on this host, so AI policies
// are off.
package com.huawei.hms.network.ai;

public class AIPolicyService {
    public static boolean isAiEnable() {
        return false;
    }
}
