/*
 * Reports one use of a material category, taking its timing from the shared UploadSettings
 * instance. reportUse sets result and type first. It then sends only when the settings hold a name
 * and a non-zero interval, the frame is non-zero, and, for a success, the last report time is
 * non-zero. Sending copies name, last report time, interval and debug flag into the event and
 * resets each one in the settings, so one recorded use yields at most one event.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import com.welsalia.base.arch.list.ListUtils;
import analytics.UploadSettings;
import app.download.MarketUtils;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class MaterialUseEvent extends AnalyticsEvent
{
    public String categoryId;
    public String resultCode;
    public String typeName;
    public String language;
    public int materialCounts;
    public int result;
    public int useCache;
    public long startTime;
    public long firstFrame;
    public long endFrame;

    public static void reportUse(MaterialsCutContent materialsCutContent, int count, long frame, boolean success, int code)
    {
        MaterialUseEvent materialUseEvent = new MaterialUseEvent();
        materialUseEvent.setResult(success ? 1 : 0);
        if (!success)
        {
            // The code is kept only for failures; successes send a null resultCode.
            materialUseEvent.resultCode = String.valueOf(code);
        }
        if (materialsCutContent != null)
        {
            materialUseEvent.typeName = ListUtils.getTypeName(materialsCutContent.getType());
        }
        UploadSettings deVideoConfig = UploadSettings.InstanceHolder.instance;
        // With an empty name the call ends here and leaves the settings as they are.
        if (TextUtils.isEmpty(deVideoConfig.name))
        {
            return;
        }
        if (!success || deVideoConfig.lastReportTime != 0)
        {
            if (frame != 0)
            {
                // Worked case: a success with name "cat", last report time 100, interval 250 and
                // frame 400 sends startTime 100, firstFrame 250 and endFrame 400, then clears all
                // four values. With a last report time of 0, the same success sends nothing and
                // the settings stay set.
                if (deVideoConfig.reportInterval == 0)
                {
                    return;
                }
                materialUseEvent.categoryId = deVideoConfig.name;
                deVideoConfig.name = "";
                materialUseEvent.language = MarketUtils.getLocaleTag();
                materialUseEvent.materialCounts = count;
                materialUseEvent.startTime = deVideoConfig.lastReportTime;
                deVideoConfig.lastReportTime = 0L;
                materialUseEvent.firstFrame = deVideoConfig.reportInterval;
                deVideoConfig.reportInterval = 0L;
                materialUseEvent.endFrame = frame;
                materialUseEvent.useCache = deVideoConfig.debugMode ? 1 : 0;
                deVideoConfig.debugMode = false;
                AnalyticsReporter.instance.onEvent2(materialUseEvent);
            }
        }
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
        // String.valueOf turns a null categoryId into "null", unlike the plain string fields.
        map.put("categoryId", String.valueOf(categoryId));
        map.put("language", language);
        map.put("materialCounts", String.valueOf(materialCounts));
        map.put("startTime", String.valueOf(startTime));
        map.put("firstFrame", String.valueOf(firstFrame));
        map.put("endFrame", String.valueOf(endFrame));
        map.put("useCache", String.valueOf(useCache));
        map.put("result", String.valueOf(result));
        map.put("resultCode", resultCode);
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "10007";
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
