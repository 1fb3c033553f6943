package app.column;

import util.StringUtils2;
import app.cut.model.CutColumn;
import app.net.ApiResponse;

import java.util.List;

/**
 * Defines the response to obtaining material column content.
 */
public final class ColumnListResponse extends ApiResponse {
    /**
     * Material column list.
     */
    public List<CutColumn> cutColumnList;

    @Override
    public final String toString() {
        // A null cutColumnList prints as the text "null" through StringBuilder.append.
        StringBuilder sb = StringUtils2.newStringBuilder("GetColumnListResp{").append("cutColumnList=").append(cutColumnList).append('}');
        return sb.toString();
    }
}
