package app.beans;

/**
 * A downloaded material, a row of the media creative database's MATERIALS_CUT_CONTENT_BEAN table
 * (registered under this name by MediaCreativeDaoSession): the columns of the materials database's
 * row, then when it was updated, its category and its count of segments.
 */
public final class HveProjectBean {
    public String contentId;
    public String contentName;
    public Long type;
    public Long duration;
    public String previewUrl;
    public String downloadUrl;
    public String localZipPath;
    public String localUnzipPath;
    public String sdkVersion;
    public String checkSum;
    public String updateTime;
    public String categoryId;
    public String categoryName;
    public int segments;
}
