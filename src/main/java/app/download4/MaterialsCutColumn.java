/*
 * Plain data holder for one column: an int type, four strings and a list of MaterialsCutContent
 * items. Equality and hashing are value-based over all six fields.
 */
package app.download4;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;
import java.util.Objects;

public final class MaterialsCutColumn {
    public int type;
    public String name;
    public String cover;
    public String icon;
    public String url;
    public List<MaterialsCutContent> contents;

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal columns always hash alike;
        // null fields are accepted.
        return Objects.hash(name, cover, icon, url, contents, type);
    }

    public MaterialsCutColumn() {
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        // The exact class comparison means only another MaterialsCutColumn can be equal; a null
        // argument returns false.
        if (object == null || object.getClass() != MaterialsCutColumn.class)
            return false;
        MaterialsCutColumn materialsCutColumn = (MaterialsCutColumn) object;
        return type == materialsCutColumn.type && Objects.equals(name, materialsCutColumn.name) && Objects.equals(cover, materialsCutColumn.cover) && Objects.equals(this.icon, materialsCutColumn.icon) && Objects.equals(url, materialsCutColumn.url) && Objects.equals(contents, materialsCutColumn.contents);
    }
}
