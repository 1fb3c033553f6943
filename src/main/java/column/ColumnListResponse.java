package column;

import net.lorralin.ResponseInfo;

/**
 * Answer to a material column list query.
 */
public final class ColumnListResponse extends ResponseInfo {
}
