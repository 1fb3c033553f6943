/*
 * Data holder for a named, typed column with nested child columns, compared by id, name and type.
 */
package app.materials;

import java.util.List;
import java.util.Objects;

public final class MaterialsCutColumn {
    public String columnId;
    public String columnName;
    public int type;
    public List<MaterialsCutColumn> children;

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || MaterialsCutColumn.class != o.getClass())
            return false;
        MaterialsCutColumn that = (MaterialsCutColumn)o;
        // children is left out, so columns with different subtrees still compare equal.
        return type == that.type && Objects.equals(columnId, that.columnId) && Objects.equals(columnName, that.columnName);
    }

    @Override
    public final int hashCode() {
        // The constant null is the same for every instance and children are not hashed, so the
        // hash stays consistent with equals.
        return Objects.hash(columnId, columnName, null, type);
    }

    @Override
    public final String toString() {
        return "MaterialsCutColumn{" + "columnId='" + columnId + '\''
               + ", columnName='" + columnName + '\''
               + ", contents=null"
               + ", children="
               + ", type=" + type + '}';
    }

    public int getType() {
        return type;
    }
}
