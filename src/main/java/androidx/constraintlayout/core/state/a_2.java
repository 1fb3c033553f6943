package androidx.constraintlayout.core.state;

/**
 * The one object app.net2.StateConstants keeps as defaultState, under a name beside
 * ConstraintLayout core's state classes that the served core (1.0.4) doesn't hold; no line reaches
 * a member of it.
 */
public final class a_2 {
}
