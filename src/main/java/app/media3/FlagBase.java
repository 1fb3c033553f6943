package app.media3;

/**
 * A query parameter that carries a flag of its own.
 */
public abstract class FlagBase extends QueryParam {
}
