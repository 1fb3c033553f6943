package change;

/**
 * A change listener of the editor's callbacks; FragmentCallbackAdapter is one. No line calls a
 * member of it.
 */
public interface ChangeListener {
}
