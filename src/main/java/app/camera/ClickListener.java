/*
 * Single no-argument callback that carries no view or event.
 */
package app.camera;

public interface ClickListener {
    void onClick();
}
