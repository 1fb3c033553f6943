package holder;

/** A value held for later. */
public final class Holder {
}
