// Stand-in for streamsupport's internal stream node (obfuscated name as called; the library keeps
// its own package-private).
package java8.util.stream;

public interface u_2<T> {
}
