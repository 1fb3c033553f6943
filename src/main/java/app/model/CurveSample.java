package app.model;

/**
 * One cover picture of a video editor project: its path.
 */
public final class CurveSample {
    public String value;
}
