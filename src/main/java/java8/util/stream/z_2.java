/*
 * Abstract base parameterized by output type P_OUT that declares six abstract methods. They take a
 * Spliterator source, a Sink, or a size with an array generator, and subclasses supply each one.
 */
package java8.util.stream;

import java8.util.Spliterator;

import java8.util.function.IntFunction;

public abstract class z_2<P_OUT> {
    public abstract void a(Spliterator source, Sink sink);

    public abstract boolean b(Spliterator source, Sink sink);

    public abstract <P_IN> long c(Spliterator<P_IN> source);

    public abstract Node.Builder<P_OUT> d(long size, IntFunction<P_OUT[]> generator);

    public abstract Sink e(Spliterator source, Sink sink);

    public abstract <P_IN> Sink<P_IN> f(Sink<P_OUT> sink);
}
