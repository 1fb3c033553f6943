package model;

import androidx.annotation.Nullable;

/**
 * equals and hashCode both throw a NullPointerException, so instances cannot be compared or used
 * as hash keys.
 */
public final class ValueHolder implements com.google.android.exoplayer2.a_2 {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
