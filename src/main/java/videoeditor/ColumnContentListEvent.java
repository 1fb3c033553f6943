/*
 * Request event for a page of cut-content items: the column id, the start offset and the item
 * count, sent to a fixed endpoint path.
 */
package videoeditor;

import app.request.RequestEvent;

/**
 * 栏目内容列表请求事件
 *
 */
public final class ColumnContentListEvent extends RequestEvent {
    public String columnId;

    public int offset;

    public int count;

    public ColumnContentListEvent() {
        // The endpoint path is fixed here; the fields above are filled in by the caller before the
        // event is sent.
        super("/v1/videoeditor/download/getCutContentList");
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ColumnContentListEvent{");
        sb.append("columnId='").append(columnId).append('\'');
        sb.append(", offset=").append(offset);
        sb.append(", count=").append(count);
        sb.append('}');
        return sb.toString();
    }
}
