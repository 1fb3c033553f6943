package app.model;

/**
 * The data of a video editor project: its length in ms (id) and its cover pictures.
 */
public final class ProjectDetails {
    public long id;
    public ProjectCover curveSamples;
}
