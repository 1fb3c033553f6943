/*
 * Reports one operation on a material, and its result, as an analytics event. The caller fills the
 * public fields, and getParams turns them into an ordered map of strings sent under event id
 * 11003.
 */
package app.analytics;

import android.os.Bundle;

import java.util.LinkedHashMap;

import config.SdkConfig;
import event.AnalyticsEvent;

/**
 * One operation on a cloud material (operateType 0: download), with its result.
 */
public final class ContentOperateEvent extends AnalyticsEvent
{
    public String contentId;
    public String contentName;
    public String typeName;
    public String categoryName;
    public int operateType;
    public int result;

    public void setResult(int result)
    {
        this.result = result;
    }

    @Override
    public final Bundle getBundle()
    {
        // The bundle comes from the shared SdkConfig, with one more string entry put on it.
        Bundle bundle = SdkConfig.getInstance().createBundle();
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "video-editor-sdk:1.1.0.305");
        return bundle;
    }

    @Override
    public final LinkedHashMap<String, String> getParams()
    {
        // LinkedHashMap keeps insertion order, so the params come out in the order they are put
        // here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("contentId", contentId);
        map.put("contentName", contentName);
        map.put("typeName", typeName);
        map.put("categoryName", categoryName);
        // The ints are written as text, so an unset operateType or result is sent as "0".
        map.put("operateType", String.valueOf(operateType));
        map.put("result", String.valueOf(result));
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "11003";
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
