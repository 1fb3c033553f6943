package videoeditor;

import net.lorralin.ResponseInfo;

/**
 * 界面内容响应
 *
 */
public final class CutContentResponse extends ResponseInfo {
    /**
     * This always prints null and 0, whatever the response holds.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CutContentResp{");
        sb.append("contentList=").append((Object) null);
        sb.append(", hasNextPage=").append(0);
        sb.append('}');
        return sb.toString();
    }
}
