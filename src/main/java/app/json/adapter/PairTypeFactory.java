/*
 * Gson adapter factory that serves one shared adapter for exactly two raw types given at
 * construction, and declines every other type, subclasses included, by returning null.
 */
package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class PairTypeFactory implements TypeAdapterFactory {
  public final Class firstType;
  public final Class secondType;
  public final TypeAdapter adapter;

  public PairTypeFactory(Class first, Class second, TypeAdapter adapter) {
    this.firstType = first;
    this.secondType = second;
    this.adapter = adapter;
  }


  @SuppressWarnings("unchecked") // guarded by type token check
  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> type = typeToken.getRawType();
    // Matched by identity, so passing the same class twice matches just that one type.
    if (type == firstType || type == secondType) {
      return (TypeAdapter<T>) adapter;
    } else {
      return null;
    }
  }

  @Override
  public final String toString() {
    // Lists the second type before the first.
    return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
  }
}
