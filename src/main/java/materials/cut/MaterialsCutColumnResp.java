/*
 * Response holder for a list of material library columns; toString prints the list under the label
 * materialsCutColumnList.
 */
package materials.cut;

import util.StringUtils2;
import app.materials.MaterialsCutColumn;

import java.util.List;

/**
 * 素材库列表信息类
 */
public final class MaterialsCutColumnResp {
    public List<MaterialsCutColumn> columns;

    @Override
    public final String toString() {
        return StringUtils2.newStringBuilder("MaterialsCutColumnResp{materialsCutColumnList=")
                .append(this.columns).append('}').toString();
    }
}
