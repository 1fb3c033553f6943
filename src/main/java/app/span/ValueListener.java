/*
 * Callback that receives a status, the old value, which may be null, and a non-null new value.
 */
package app.span;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ValueListener<D> {
    void onValueChanged(int status, @Nullable D oldVal, @NonNull D newVal);
}
