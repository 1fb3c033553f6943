/*
 * Response holder for a page of material contents with a total count and a hasNextPage int;
 * toString prints the list and hasNextPage but not total.
 */
package materials.cut;

import util.StringUtils2;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

import java.util.List;

/**
 * 素材库列表及内容信息类
 */
public final class MaterialsCutContentResp {
    public int total;
    public List<MaterialsCutContent> contents;

    public int hasNextPage;

    @Override
    public final String toString() {
        return StringUtils2.newStringBuilder("MaterialsCutContentResp{materialsCutContentList=")
                .append(this.contents).append(", hasNextPage=").append(this.hasNextPage).append('}').toString();
    }
}
