/*
 * Response model for one page of materials, filled from JSON by MaterialListRequest.parseData. It
 * holds the content items, an int hasNextPage marker and the total count.
 */
package app.material;

import util.StringUtils2;
import app.cut.CutContent;
import app.net.ApiResponse;

import java.util.List;

public final class ContentListResponse extends ApiResponse {
    public List<CutContent> contentList;
    public int hasNextPage;
    public int total;

    @Override
    public final String toString() {
        StringBuilder b = StringUtils2.newStringBuilder("CutContentResp{contentList=");
        b.append((Object) null);
        b.append(", hasNextPage=");
        b.append(0);
        b.append('}');
        return b.toString();
    }
}
