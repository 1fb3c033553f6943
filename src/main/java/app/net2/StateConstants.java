/*
 * Holds one shared constant instance, created when the interface initializes.
 */
package app.net2;

public interface StateConstants {
    androidx.constraintlayout.core.state.a_2 defaultState = new androidx.constraintlayout.core.state.a_2();
}
