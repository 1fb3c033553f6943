package app.model;

import java.util.List;

/**
 * The cover of a video editor project: its pictures, the first is shown.
 */
public final class ProjectCover {
    public List<CoverPicture> samples;
}
