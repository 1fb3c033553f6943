package app.model;

/**
 * A video editor project as its file holds it (the project info): its id, name, when it was made
 * and last changed, the size of its sources on disk and its data (length and cover).
 */
public final class ProjectInfo {
    public String projectId;
    public String name;
    public long createTime;
    public long updateTime;
    public long totalSize;
    public ProjectDetails request;

    public ProjectInfo(String projectId) {
        this.projectId = projectId;
    }
}
