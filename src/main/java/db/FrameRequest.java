package db;

/**
 * A frame the renderer is asked to draw: how (0 and 1 the whole timeline, 1 with the top lane, 2
 * the fixed lanes only, 3 one lane), which lane, and the texture it draws into.
 */
public final class FrameRequest {
    public int renderType;
    public int laneIndex;
    public int textureId;
}
