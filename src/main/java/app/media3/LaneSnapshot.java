package app.media3;

/**
 * A copy of a resource entry's fields, made by LaneStateCopier.
 */
public final class LaneSnapshot extends ResourceEntry {
}
