package app.template;

/**
 * What is told of an item of a template list; the tree names no method of it.
 */
public interface ItemCallback<T> {
}
