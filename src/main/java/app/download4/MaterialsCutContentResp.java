/*
 * Holds one page of MaterialsCutContent items plus an int flag telling whether a further page can
 * be requested.
 */
package app.download4;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;

public final class MaterialsCutContentResp {
    public List<MaterialsCutContent> materialsCutContentList;
    public int hasNextPage;

    @Override
    public String toString() {
        return "MaterialsCutContentResp{" + "materialsCutContentList=" + materialsCutContentList + ", hasNextPage=" + hasNextPage + '}';
    }

    /**
     * Only the value 1 means another page exists; 0, -1 or any other value reads as false.
     */
    public boolean isHasNextPage() {
        return hasNextPage == 1;
    }
}
