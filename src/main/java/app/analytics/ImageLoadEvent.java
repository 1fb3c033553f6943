/*
 * Reports a successful local image load. reportImage reads only the image header to learn its MIME
 * type, then records the file size and the optional content id. It sends the event with result 1
 * and result code "0". Any exception while probing ends the call without sending anything.
 */
package app.analytics;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import app.log.LogUtils;
import cache.DebugTrace;
import com.welsalia.base.arch.list.ListUtils;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class ImageLoadEvent extends AnalyticsEvent
{
    public String imageFormat;
    public String resultCode;
    public long size;
    public int result;
    public String contentId = "local";

    public static void reportImage(String id, String path)
    {
        // An empty path is only logged; no event is built or sent.
        if (TextUtils.isEmpty(path))
        {
            LogUtils.logInfo("mPath is null");
            return;
        }
        ImageLoadEvent imageLoadEvent = new ImageLoadEvent();
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills the options without allocating pixels; outMimeType is
            // null when the file cannot be decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            imageLoadEvent.imageFormat = options.outMimeType;
        }
        catch (Exception exception)
        {
            LogUtils.logInfo("image is not bitmap");
            return;
        }
        // contentId stays "local" for an empty id.
        if (!ListUtils.isEmpty(id))
        {
            imageLoadEvent.contentId = id;
        }
        imageLoadEvent.resultCode = "0";
        imageLoadEvent.size = DebugTrace.getFileSizeKb(path);
        // Only this path sends, so reportImage never sends result 0; a file that decodes to no
        // type still goes out as result 1 with a null format.
        imageLoadEvent.setResult(1);
        AnalyticsReporter.instance.onEvent2(imageLoadEvent);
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
        map.put("imageFormat", imageFormat);
        map.put("size", String.valueOf(size));
        map.put("result", String.valueOf(result));
        map.put("resultCode", resultCode);
        return map;
    }

    @Override
    public final String getEventId()
    {
        return "10005";
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
