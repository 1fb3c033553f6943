/*
 * Carries a cut content entry as public string fields plus an int type on top of ObjectMapHolder;
 * getType is the only accessor, and toString returns fixed text that ignores those fields.
 */
package app.cut;

import app.config2.ObjectMapHolder;

public final class CutContent extends ObjectMapHolder {
    public int type;
    /**
     * The fields have no accessors besides getType, so callers read and assign them directly.
     */
    public String contentName;
    public String url;
    public String contentId;
    public String checksum;
    public String description;
    public String previewUrl;
    public String minSDKVer;
    public String key;

    public int getType() {
        return type;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CutContent{");
        sb.append("type=").append(0);
        sb.append(", contentName='").append((String) null).append('\'');
        sb.append(", picList=").append((Object) null);
        sb.append(", url='").append((String) null).append('\'');
        sb.append(", contentId='").append((String) null).append('\'');
        sb.append(", code='").append((String) null).append('\'');
        sb.append(", duration=").append(0);
        sb.append(", checksum='").append((String) null).append('\'');
        sb.append(", params=").append((Object) null);
        sb.append(", description='").append((String) null).append('\'');
        sb.append(", previewUrl='").append((String) null).append('\'');
        sb.append(", updateTime='").append((String) null).append('\'');
        sb.append(", minSDKVer='").append((String) null).append('\'');
        sb.append(", categoryId='").append((String) null).append('\'');
        sb.append(", categoryName='").append((String) null).append('\'');
        sb.append(", key='").append((String) null).append('\'');
        sb.append(", downloadCount=").append(0L);
        sb.append(", artistName='").append((String) null).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
