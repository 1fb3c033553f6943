// Stand-in for the HMS Network Kit's advanced entry point (a base the kit's singleton extends).
package com.huawei.hms.network.api.advance;

public abstract class AdvanceNetworkKit {
}
