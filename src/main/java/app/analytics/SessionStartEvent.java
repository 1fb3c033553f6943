/*
 * Carries a single timestamp as a session-start analytics event with a fixed id and type 0, built
 * on the shared config bundle.
 */
package app.analytics;

import android.os.Bundle;

import java.util.LinkedHashMap;

import config.SdkConfig;
import event.AnalyticsEvent;

public final class SessionStartEvent extends AnalyticsEvent
{
    /**
     * Not set anywhere in this class; getParams sends whatever the creator assigned, or 0 by
     * default.
     */
    public long timeStamp;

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
        map.put("timeStamp", String.valueOf(timeStamp));
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "11000";
    }

    @Override
    public int getType()
    {
        return 0;
    }
}
