/*
 * Describes one column of a tree that Gson can fill from JSON, with nested columns in children,
 * and prints it as a readable one-line string.
 */
package app.cut.model;

import app.audio4.AudioUtils;
import app.model.CustomFieldContainer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CutColumn extends CustomFieldContainer {
    /**
     * Gson maps the JSON key "id" to columnId; the other fields use their own names as keys under
     * Gson's default naming.
     */
    @SerializedName("id")
    public String columnId;
    public String columnName;
    public String rootType;
    public int contentType;

    public String template;
    /**
     * Columns of the same type nested under this one, so the data can form a tree; Gson leaves it
     * null when the key is absent.
     */
    public List<CutColumn> children;

    @Override
    public final String toString() {
        // picture, content, parentCode, parentId and title have no fields here, so they always
        // print as null; columnId "7" and columnName "Pop" give CutColumn{columnId='7',
        // columnName='Pop', ... picture=null, ...}.
        StringBuilder stringBuilder = AudioUtils.newStringBuilder("CutColumn{columnId='");
        stringBuilder.append(columnId).append('\'').append(", columnName='");
        stringBuilder.append(columnName).append('\'').append(", rootType='");
        stringBuilder.append(rootType);
        stringBuilder.append('\'');
        stringBuilder.append(", picture=");
        stringBuilder.append((Object) null);
        stringBuilder.append(", template='");
        stringBuilder.append(template);
        stringBuilder.append('\'');
        stringBuilder.append(", content=");
        stringBuilder.append((Object) null);
        stringBuilder.append(", contentType=");
        stringBuilder.append(contentType);
        stringBuilder.append(", parentCode='");
        stringBuilder.append((String) null);
        stringBuilder.append('\'');
        stringBuilder.append(", parentId='");
        stringBuilder.append((String) null);
        stringBuilder.append('\'');
        stringBuilder.append(", title='");
        stringBuilder.append((String) null);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
