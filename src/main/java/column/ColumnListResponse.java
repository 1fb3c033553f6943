package column;

import app.download4.MaterialsCutColumn;

import net.lorralin.ResponseInfo;

import java.util.List;

/**
 * Answer to a material column list query.
 */
public final class ColumnListResponse extends ResponseInfo {
    public List<MaterialsCutColumn> cutColumnList;
}
