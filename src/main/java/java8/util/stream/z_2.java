package java8.util.stream;

import uk.ElementSource;

import vk.Callback2;

/**
 * Declares only abstract operations over the output element type P_OUT; all behaviour comes from
 * subclasses.
 */
public abstract class z_2<P_OUT> {
    public abstract void a(ElementSource source, o0_2 sink);

    public abstract boolean b(ElementSource source, o0_2 sink);

    public abstract <P_IN> long c(ElementSource<P_IN> source);

    public abstract u_2.a_2<P_OUT> d(long size, Callback2<P_OUT[]> generator);

    public abstract o0_2 e(ElementSource source, o0_2 sink);

    public abstract <P_IN> o0_2<P_IN> f(o0_2<P_OUT> sink);
}
