/*
 * Reply to a column content list request: the content items of one page plus a paging flag, with a
 * toString for logging.
 */
package videoeditor;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import net.lorralin.ResponseInfo;

import java.util.List;

/**
 * 界面内容响应
 *
 */
public final class CutContentResponse extends ResponseInfo {
    public List<MaterialsCutContent> contentList;
    /**
     * Kept as an int, not a boolean, to match the field in the reply.
     */
    public int hasNextPage;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CutContentResp{");
        sb.append("contentList=").append(contentList);
        sb.append(", hasNextPage=").append(hasNextPage);
        sb.append('}');
        return sb.toString();
    }
}
