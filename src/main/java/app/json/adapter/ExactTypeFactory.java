package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Simple wrapper for matching the factory with an exact type,
 * not taking superclasses into account.
 */
public final class ExactTypeFactory implements TypeAdapterFactory {
  public final Class rawType;
  public final TypeAdapter adapter;

  public ExactTypeFactory(Class rawType, TypeAdapter adapter) {
    this.rawType = rawType;
    this.adapter = adapter;
  }


  @SuppressWarnings("unchecked") // guarded by type token check
  @Override public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Identity comparison, so a subclass of rawType gets null and Gson moves on to its next
    // factory.
    return typeToken.getRawType() == rawType ? (TypeAdapter<T>) adapter : null;
  }

  @Override public final String toString() {
    return "Factory[type=" + rawType.getName() + ",adapter=" + adapter + "]";
  }
}
