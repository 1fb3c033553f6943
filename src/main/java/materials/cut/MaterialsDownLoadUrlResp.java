/*
 * Response holder for a single material download URL, printed by toString.
 */
package materials.cut;


import util.StringUtils2;

/**
 * 素材下载地址类
 */
public final class MaterialsDownLoadUrlResp {
    public String downloadUrl;

    @Override
    public final String toString() {
        return StringUtils2.newStringBuilder("MaterialsDownLoadUrlResp{downloadUrl='").append(this.downloadUrl)
                .append('}').toString();
    }
}
