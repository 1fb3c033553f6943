// Stand-in for the HMS GRS (global route service) client: the URL of a service comes from the
// setting "grs.url" (a system property, e.g. http://127.0.0.1:PORT), never from a named host.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

public class GrsClient {
    public static final String URL_SETTING = "grs.url";

    public final Context context;
    public final GrsBaseInfo baseInfo;

    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        this.context = context;
        this.baseInfo = baseInfo;
    }

    /** Every service and key resolve to the configured address; "" when none is set. */
    public String synGetGrsUrl(String serviceName, String key) {
        return System.getProperty(URL_SETTING, "");
    }
}
