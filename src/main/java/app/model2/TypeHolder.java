/*
 * Small final class with one instance accessor for a Class value.
 */
package app.model2;

public final class TypeHolder {

  public Class<?> getType() {
    return null;
  }
}
