package project;

/**
 * A saved project of the editor, a row of the materials database's HAE_PROJECT_BEAN table: its id,
 * times, length, size on disk, name, cover and the file that holds it.
 */
public final class HaeProjectBean {
    public String id;
    public long createTime;
    public long updateTime;
    public long duration;
    public long storageSize;
    public String name;
    public String coverUrl;
    public String projectUrl;

    public HaeProjectBean(String id, long createTime, long updateTime, long duration, long storageSize, String name,
            String coverUrl, String projectUrl) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.duration = duration;
        this.storageSize = storageSize;
        this.name = name;
        this.coverUrl = coverUrl;
        this.projectUrl = projectUrl;
    }
}
