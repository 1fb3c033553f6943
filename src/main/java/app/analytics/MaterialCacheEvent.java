/*
 * Times one material cache request and sends it with its type name, locale tag and whether the
 * upload settings' flag was on. reportCache reads that flag into useCache and clears it in the
 * shared UploadSettings instance, so each setting of the flag is counted by at most one event.
 */
package app.analytics;

import android.os.Bundle;

import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import com.welsalia.base.arch.list.ListUtils;
import analytics.UploadSettings;
import app.download.MarketUtils;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class MaterialCacheEvent extends AnalyticsEvent
{
    public String typeName;
    public String language;
    public String resultCode;
    public long startTime;
    public long endTime;
    public int result;
    public int useCache;

    public static void reportCache(long start, long end, int type, boolean success)
    {
        MaterialCacheEvent materialCacheEvent = new MaterialCacheEvent();
        materialCacheEvent.language = MarketUtils.getLocaleTag();
        materialCacheEvent.startTime = start;
        materialCacheEvent.endTime = end;
        UploadSettings deVideoConfig = UploadSettings.InstanceHolder.instance;
        materialCacheEvent.useCache = deVideoConfig.enabled ? 1 : 0;
        // The flag is cleared before the checks below, so it is consumed even when the event is
        // then dropped.
        deVideoConfig.enabled = false;
        materialCacheEvent.typeName = ListUtils.getTypeName(type);
        materialCacheEvent.setResult(success ? 1 : 0);
        if (!success)
        {
            materialCacheEvent.resultCode = "0";
        }
        // Dropped for a success with start 0, for end 0, or for an end before the start. For
        // example, start 1000 and end 1500 sends, and a success with start 0 does not; a failure
        // with start 0 and end 500 sends.
        if ((success && start == 0) || end == 0 || end - start < 0)
        {
            return;
        }
        AnalyticsReporter.instance.onEvent2(materialCacheEvent);
    }

    public void setResult(int result)
    {
        this.result = result;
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
        map.put("typeName", typeName);
        map.put("language", language);
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("useCache", String.valueOf(useCache));
        map.put("result", String.valueOf(result));
        map.put("resultCode", resultCode);
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "10008";
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
