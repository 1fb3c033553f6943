/*
 * Wraps a single error code in an analytics event: report builds the event, stores the code and
 * sends it at once, and getParams exposes the code as its only parameter.
 */
package app.analytics;

import android.os.Bundle;

import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import app.utils.JsonUtils;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class ErrorEvent extends AnalyticsEvent
{
    public String errorCode;

    /**
     * The code is not checked, so a null code is sent as a null value.
     */
    public static void report(String errorCode)
    {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.errorCode = errorCode;
        AnalyticsReporter.instance.onEvent2(errorEvent);
    }

    @Override
    public final Bundle getBundle()
    {
        Bundle bundle = SdkConfig.getInstance().createBundle();
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "video-editor-sdk:1.1.0.305");
        return bundle;
    }

    @Override
    public final LinkedHashMap<String, String> getParams()
    {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("errorCode", errorCode);
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "10000";
    }

    @Override
    public final String getExtra()
    {
        // No per-event extra data is attached; the payload is the JSON helper's output for null.
        return JsonUtils.toJson(null);
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
