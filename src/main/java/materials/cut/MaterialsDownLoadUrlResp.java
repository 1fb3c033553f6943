package materials.cut;

import androidx.activity.d;

import app.audio4.AudioUtils;

/**
 * 素材下载地址类
 */
public final class MaterialsDownLoadUrlResp {
    public String downloadUrl;

    /**
     * The string form carries the full download URL.
     */
    @Override
    public final String toString() {
        return d.d(AudioUtils.newStringBuilder("MaterialsDownLoadUrlResp{downloadUrl='"), this.downloadUrl,
                '}');
    }
}
