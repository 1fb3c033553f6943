package app.effect;

/**
 * A named entry that a script effect is built from.
 */
public interface ScriptEntry {
}
