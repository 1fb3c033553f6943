// Stand-in for streamsupport's internal concatenation of two stream nodes (obfuscated name as
// called; the library keeps its own package-private).
package java8.util.stream.v_2;

import java8.util.stream.u_2;

public class d<T> implements u_2<T> {
    public final u_2<T> left;
    public final u_2<T> right;

    public d(u_2<T> left, u_2<T> right) {
        this.left = left;
        this.right = right;
    }
}
