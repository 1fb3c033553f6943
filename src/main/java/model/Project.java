package model;

/**
 * An audio editor project as its file holds it: its id, name and when it was made and last changed.
 */
public final class Project {
    public String id;
    public String name;
    public long createdAt;
    public long updatedAt;

    public Project(String id) {
        this.id = id;
    }
}
