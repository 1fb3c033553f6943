/*
 * Supplies a view of type T through a single get call.
 */
package view;

import android.view.View;

public interface ViewSupplier<T extends View> {
    T get();
}
