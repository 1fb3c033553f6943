package app.effect;

/**
 * A texture source of a text layer whose frames are not numbered yet.
 */
public final class RequestContext2 {
}
