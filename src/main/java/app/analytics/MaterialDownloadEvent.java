/*
 * Reports the outcome of a material download. reportDownload hands the work to TaskExecutor. The
 * posted task fills a fresh event from the content's fields, the size of the path in e, the locale
 * tag, the success flag and the code. It then sends the event.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import com.welsalia.base.arch.list.ListUtils;
import app.common.AppHelper;
import app.download.MarketUtils;
import app.log.LogUtils;
import app.media3.TaskExecutor;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class MaterialDownloadEvent extends AnalyticsEvent
{
    public static final HashMap instances = new HashMap();
    public String categoryId;
    public String contentId = "local";
    public String typeName;
    public int result;
    public int operateType;
    public String resultCode;
    public long size;
    public long startTime;
    public long endTime;
    public long downloadDuration;
    public String language;

    public static void reportDownload(MaterialsCutContent materialsCutContent, boolean success, int code)
    {
        // The event is built when the task runs rather than at the call, so the content's fields
        // are read at that later time.
        TaskExecutor.post(new Runnable()
        {
            @Override
            public final void run()
            {
                MaterialDownloadEvent materialDownloadEvent = new MaterialDownloadEvent();
                materialDownloadEvent.operateType = 1;
                MaterialsCutContent materialsCutContent2 = materialsCutContent;
                // A null content is only logged inside the task; the caller gets no signal.
                if (materialsCutContent2 == null)
                {
                    LogUtils.logInfo("input mCutContent is null");
                    return;
                }
                // contentId takes c without a check, so a null c replaces the "local" default with
                // null.
                materialDownloadEvent.contentId = materialsCutContent2.c;
                // categoryId stays null when n is empty.
                if (!ListUtils.isEmpty(materialsCutContent2.n))
                {
                    materialDownloadEvent.categoryId = materialsCutContent.n;
                }
                materialDownloadEvent.language = MarketUtils.getLocaleTag();
                materialDownloadEvent.typeName = ListUtils.getTypeName(materialsCutContent.getType());
                if (!TextUtils.isEmpty(materialsCutContent.e))
                {
                    // Size is the directory-size helper's value for the file at e, and stays 0
                    // when e is empty.
                    materialDownloadEvent.size = AppHelper.getDirectorySize(new File(materialsCutContent.e));
                }
                materialDownloadEvent.setResult(success ? 1 : 0);
                // The code is stored on success too, whereas MaterialUseEvent stores it only on
                // failure.
                materialDownloadEvent.resultCode = String.valueOf(code);
                AnalyticsReporter.instance.onEvent2(materialDownloadEvent);
            }
        });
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
        map.put("contentId", contentId);
        map.put("typeName", typeName);
        map.put("categoryId", categoryId);
        map.put("result", String.valueOf(result));
        map.put("resultCode", resultCode);
        // downloadDuration is not set in this class, so events from reportDownload send 0 for it;
        // operateType from reportDownload is always 1.
        map.put("operateType", String.valueOf(operateType));
        map.put("size", String.valueOf(size));
        map.put("downloadDuration", String.valueOf(downloadDuration));
        map.put("language", language);
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "10006";
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
