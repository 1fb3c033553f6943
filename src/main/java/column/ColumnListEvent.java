package column;

import java.util.List;

import app.request.RequestEvent;

/**
 * Request event for the material columns of the given types.
 */
public final class ColumnListEvent extends RequestEvent {
    public List columns;

    public ColumnListEvent() {
        super("/v1/videoeditor/download/getCutColumnList");
    }

    @Override
    public String toString() {
        return "ColumnListEvent{columns=" + columns + '}';
    }
}
