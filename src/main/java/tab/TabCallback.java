/*
 * Callback taking a result code, an optional tab style and non-null data.
 */
package tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TabCallback<D> {
    void onTabEvent(int result, @Nullable TabStyle tab, @NonNull Object data);
}
