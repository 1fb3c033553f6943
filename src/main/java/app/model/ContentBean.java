package app.model;

/**
 * A saved project, a row of the media creative database's HVE_PROJECT_BEAN table: its id, times,
 * length, size on disk, name, cover and the file that holds it.
 */
public final class ContentBean {
    public String mId;
    public long mCreateTime;
    public long mUpdateTime;
    public long mDuration;
    public long mStorageSize;
    public String mName;
    public String mCoverUrl;
    public String mProjectUrl;

    public ContentBean() {
    }

    public ContentBean(String id, long createTime, long updateTime, long duration, long storageSize, String name,
            String coverUrl, String projectUrl) {
        this.mId = id;
        this.mCreateTime = createTime;
        this.mUpdateTime = updateTime;
        this.mDuration = duration;
        this.mStorageSize = storageSize;
        this.mName = name;
        this.mCoverUrl = coverUrl;
        this.mProjectUrl = projectUrl;
    }
}
