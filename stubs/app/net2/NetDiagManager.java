// Stand-in for the Network Kit's network-diagnosis API type (the kit is not served).
package app.net2;

import android.content.Context;

import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;
import com.huawei.hms.network.httpclient.Interceptor;

import java.util.Map;

public abstract class NetDiagManager {
    public abstract void start();

    public abstract void stop(boolean clear);

    public abstract void setEnabled(boolean enabled);

    public abstract void init(Context context);

    public abstract QoeResult getQoeResult(boolean isReport);

    public abstract NetDiagInfo getNetworkInfo(long startTime, long endTime);

    public abstract String getMetricsJson();

    public abstract boolean checkExecutor();

    public abstract void execute(Interceptor.Chain chain);

    public abstract Map<String, Integer> getLteSignalInfo();

    public abstract LinkedHashMapPack getNQoeMetrics(String apikey);

    public abstract boolean isNetworkChanged(long startTime, long endTime);
}
