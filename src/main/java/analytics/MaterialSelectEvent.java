package analytics;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.welsalia.base.arch.list.ListUtils;

import app.analytics.ContentOperateEvent;
import app.media3.TaskExecutor;

/**
 * The report of a material chosen in a panel: a content operation of type 1 (select), sent from
 * a task posted to TaskExecutor, as the download report is.
 */
public final class MaterialSelectEvent {
    public static void reportSelect(MaterialsCutContent content) {
        if (content == null) {
            return;
        }
        TaskExecutor.post(() -> {
            ContentOperateEvent event = new ContentOperateEvent();
            event.contentId = content.c;
            event.contentName = content.b;
            event.typeName = ListUtils.getTypeName(content.getType());
            event.categoryName = content.o;
            event.operateType = 1;
            event.setResult(1);
            AnalyticsReporter.instance.onEvent2(event);
        });
    }
}
