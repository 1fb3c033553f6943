package app.model;

/**
 * One cover picture of a video editor project: its path.
 */
public final class CoverPicture {
    public String value;
}
