/*
 * Holds the response's list of MaterialsCutColumn entries in a public field, with a toString that
 * prints the whole list.
 */
package app.download4;

import java.util.List;

public final class MaterialsCutColumnResp {
    public List<MaterialsCutColumn> materialsCutColumnList;

    @Override
    public String toString() {
        return "MaterialsCutColumnResp{" + "materialsCutColumnList=" + materialsCutColumnList + '}';
    }
}
