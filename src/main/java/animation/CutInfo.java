/*
 * Keeps selection, count and offset state for one cut material item; both setters write into
 * content only when it is set.
 */
package animation;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

public final class CutInfo {

    public MaterialsCutContent content;
    /**
     * Starts at -1 before any index is stored.
     */
    public int selectedIndex = -1;
    public int count;
    public int mode;
    public String name;

    public int startOffset;
    public int endOffset;

    public void setIconUrl(String url) {
        if (content != null) {
            content.f = url;
        }
    }

    public void setCoverUrl(String url) {
        if (content != null) {
            content.e = url;
        }
    }
}
