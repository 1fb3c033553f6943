/*
 * Sends one event per material id on the editor's timeline. reportAll walks those ids and looks
 * each one up in a new ContentCache. It fills an event with the shared start time, the current
 * time as its end and result 1. It copies fields b, c and o into contentName, contentId and
 * categoryName, adds the type name and sends the event.
 */
package app.analytics;

import android.os.Bundle;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import com.welsalia.base.arch.list.ListUtils;
import app.log.TimelineAssetPaths;
import config.SdkConfig;
import store.ContentCache;
import event.AnalyticsEvent;

public final class MaterialListEvent extends AnalyticsEvent
{
    public String typeName;
    public String categoryName;
    public String contentId = "local";
    public int result;
    public long startTime;
    public long endTime;
    public String contentName = "local";

    public static void reportAll(HuaweiVideoEditor huaweiVideoEditor, long start)
    {
        // The helper's result is cast to ArrayList, so it must return one; an empty list sends
        // nothing.
        for (String next : (ArrayList<String>) TimelineAssetPaths.getMaterialIds(huaweiVideoEditor.m()))
        {
            MaterialListEvent materialListEvent = new MaterialListEvent();
            // The looked-up content is dereferenced below, so every id must resolve to a non-null
            // entry.
            MaterialsCutContent content = new ContentCache().getContent(next);
            materialListEvent.startTime = start;
            // End time is taken per item, so later items get later end times while all share the
            // same start.
            materialListEvent.endTime = System.currentTimeMillis();
            materialListEvent.setResult(1);
            // contentName and contentId both stay "local" when c is empty; categoryName and
            // typeName are always copied.
            if (!ListUtils.isEmpty(content.c))
            {
                materialListEvent.contentName = content.b;
                materialListEvent.contentId = content.c;
            }
            materialListEvent.categoryName = content.o;
            materialListEvent.typeName = ListUtils.getTypeName(content.getType());
            AnalyticsReporter.instance.onEvent2(materialListEvent);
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
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("result", String.valueOf(result));
        map.put("contentId", contentId);
        map.put("typeName", typeName);
        map.put("contentName", contentName);
        map.put("categoryName", categoryName);
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "11002";
    }

    @Override
    public int getType()
    {
        // Returns type 0, like the session events, whereas the other events here return 1.
        return 0;
    }
}
