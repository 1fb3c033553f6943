/*
 * Analytics data that starts out carrying the fixed SDK version under the key sdk_version.
 */
package app.device;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public final class SdkVersionData extends HianalyticsBaseData {

    public SdkVersionData() {
        super();
        this.put("sdk_version", "5.0.10.302");
    }

}
