/*
 * Accepts a weak context reference in its constructor and keeps no state from it.
 */
package app.model5;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ModelDirectory {

    public ModelDirectory(WeakReference<Context> contextRef) {
    }
}
