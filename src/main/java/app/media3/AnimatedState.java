package app.media3;

/** Base of the adjust effect's per-parameter states: the same full-frame quad. */
public class AnimatedState extends FramebufferQuad {
}
