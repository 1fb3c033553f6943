// Stand-in for the Network Kit's analytics record (the kit is not served).
package app.net2;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public class ReportData extends HianalyticsBaseData {
}
