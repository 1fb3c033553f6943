/*
 * Collects statistics for one finished video export and sends them. The editor's timeline supplies
 * lane, audio, sticker and effect counts, the duration and the material ids. The export property
 * supplies resolution and frame rate. Shared instances live in the static instances map and are
 * looked up through get; fillAndReport removes the entry keyed by editor.t as it finishes.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import analytics.AnalyticsReporter;
import app.log.TimelineAssetPaths;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class ExportEvent extends AnalyticsEvent
{
    public int pipNums;
    public int audioNums;
    public int stickerNums;
    public int effectNums;
    public String templateId;
    public String format;
    public String resolution;
    public int frameRate;
    public int result;
    public long duration;
    public List<String> materialList;
    public long startTime;
    public long endTime;
    public static final HashMap instances = new HashMap();

    /**
     * Returns null for an empty key or a key with no entry; it never creates one.
     */
    public static ExportEvent get(String key)
    {
        if (TextUtils.isEmpty(key))
        {
            return null;
        }
        return (ExportEvent) instances.get(key);
    }

    /**
     * editor is dereferenced without a check, so it must be non-null.
     */
    public final void fillAndReport(HVEVideoProperty property, long exportStartTime, boolean success, HuaweiVideoEditor editor)
    {
        startTime = exportStartTime;
        endTime = System.currentTimeMillis();
        if (property != null)
        {
            // Joins width and height with an asterisk, e.g. "1920*1080".
            resolution = property.width + "*" + property.height;
            frameRate = property.frameRate;
        }
        // Without a timeline the count, duration and material fields keep earlier values, and the
        // entry is dropped at the end only if the event is not sent.
        if (editor.m() != null)
        {
            List<com.huawei.hms.videoeditor.sdk.lane.Lane> lanes = editor.m().p();
            if (!lanes.isEmpty())
            {
                // The first lane is not counted, e.g. 3 lanes give 2; an empty lane list leaves
                // pipNums unchanged.
                pipNums = lanes.size() - 1;
            }
            HVETimeLine timeLine = editor.m();
            // Span is end minus start, e.g. 2000 and 12000 give 10000.
            duration = timeLine.endTime - timeLine.startTime;
            audioNums = editor.m().k().size();
            stickerNums = editor.m().o().size();
            effectNums = editor.m().l().size();
            templateId = templateId;
            List materialIds = TimelineAssetPaths.getMaterialIds(editor.m());
            // An already set materialList wins; the timeline's ids fill it only when it is null.
            List<String> list = materialList;
            if (list == null)
            {
                list = materialIds;
            }
            materialList = list;
            instances.remove(editor.t);
        }
        format = "MP4";
        setResult(success ? 1 : 0);
        // Sent when the end time is non-zero and not before the start, unless the export succeeded
        // with a start of 0. For example, a success with start 0 is dropped, while a failure with
        // start 0 and end 9000 is sent.
        if (!success || exportStartTime != 0)
        {
            long end = endTime;
            if (end != 0 && end - exportStartTime >= 0)
            {
                AnalyticsReporter.instance.onEvent2(this);
                return;
            }
        }
        instances.remove(editor.t);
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
        map.put("exporFormat", format);
        map.put("frameRate", String.valueOf(frameRate));
        map.put("resolution", resolution);
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("result", String.valueOf(result));
        // resultCode is always null and faceStickNums is always "0"; templateId and materialList
        // go through String.valueOf, so a null becomes "null".
        map.put("resultCode", null);
        map.put("duration", String.valueOf(duration));
        map.put("pipNums", String.valueOf(pipNums));
        map.put("audioNums", String.valueOf(audioNums));
        map.put("stickerNums", String.valueOf(stickerNums));
        map.put("effectNums", String.valueOf(effectNums));
        map.put("faceStickNums", String.valueOf(0));
        map.put("templateId", String.valueOf(templateId));
        map.put("materialList", String.valueOf(materialList));
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "10002";
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
