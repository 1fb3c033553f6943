package materials.cut;

import app.audio4.AudioUtils;
import app.materials.MaterialsCutColumn;

import java.util.List;

/**
 * 素材库列表信息类
 */
public final class MaterialsCutColumnResp {
    /**
     * May be null, in which case toString prints null.
     */
    public List<MaterialsCutColumn> columns;

    @Override
    public final String toString() {
        return AudioUtils.newStringBuilder("MaterialsCutColumnResp{materialsCutColumnList=")
                .append(this.columns).append('}').toString();
    }
}
