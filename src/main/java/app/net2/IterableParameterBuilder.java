/*
 * Applies a single-value ParameterBuilder to every element of an Iterable, calling the delegate
 * once per element in iteration order. A null iterable only logs a warning and adds nothing.
 */
package app.net2;

import com.huawei.hms.framework.common.Logger;

public final class IterableParameterBuilder<E, T extends Iterable<E>> extends ParameterBuilder<T> {
    public final ParameterBuilder<E> delegate;

    public IterableParameterBuilder(ParameterBuilder<E> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void build(RequestBuilder builder, T values) {
        if (values == null) {
            Logger.w("ParameterBuilder", "ParameterBuilder.iterable.build failed, values == null");
            return;
        }
        for (E value : values) {
            delegate.build(builder, value);
        }
    }
}
