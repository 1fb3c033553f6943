/*
 * Request parameters for listing downloadable audio editor materials at a fixed endpoint path.
 * MaterialListRequest reads these fields: offset is a zero-based page index, and a count of 0
 * leaves the size parameter out.
 */
package app.material;

import util.StringUtils2;
import app.net.request.SimpleRequest;

public final class ColumnContentListEvent extends SimpleRequest {

    public String materialTypeId;
    public String materialMenuId;
    public String materialName;
    public int offset;
    public int count;

    public ColumnContentListEvent() {
        super("/v1/audioeditor/download/material/list");
    }

    @Override
    public final String toString() {
        // The output shows only the type id, offset and count, not the menu id or the name.
        StringBuilder builder = StringUtils2.newStringBuilder("ColumnContentListEvent{columnId='");
        builder.append(this.materialTypeId);
        builder.append('\'');
        builder.append(", offset=");
        builder.append(this.offset);
        builder.append(", count=");
        return builder.append(this.count).append('}').toString();
    }
}
