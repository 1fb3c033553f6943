package effect;

/**
 * An effect lane of the audio timeline.
 */
public final class EffectTrack {
}
