/*
 * Carries a list of cut contents as a BaseEvent, keeping the reference passed to the constructor
 * without any check.
 */
package app.ui.materials;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import app.http.task.BaseEvent;

import java.util.List;

public final class ContentListEvent extends BaseEvent {
    public final List<MaterialsCutContent> contents;

    public ContentListEvent(List list) {
        this.contents = list;
    }
}
