package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.MalformedJsonException;

import app.json.adapter.n_2;
import app.json.adapter.o_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Writes values with the adapter of their runtime type when the declared
 * type is a class or a type variable. Reading is passed to the wrapped adapter.
 *
 * @param <T>
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
  public final Gson gson;
  public final Type type;
  public final TypeAdapter<T> delegate;


  public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type type) {
    this.gson = gson;
    this.delegate = delegate;
    this.type = type;
  }


  @Override
  public final T read(o4.a_2 in) throws IOException {
    return delegate.read(in);
  }

  @Override
  public final void write(o4.b out, T value) throws IOException {
    Type valueType = type;
    // Only a declared Class or TypeVariable is replaced by the runtime class; a null value keeps
    // the declared type and the wrapped adapter.
    if (value != null && (valueType instanceof Class || valueType instanceof TypeVariable<?>)) {
      valueType = value.getClass();
    }

    TypeAdapter<T> adapter = delegate;
    // Identity comparison: when the runtime class is the declared class, the wrapped adapter is
    // used unchanged.
    if (valueType != type) {
      TypeAdapter<T> other = gson.getAdapter(new n4.a_2(valueType));
      if (other instanceof n_2.a_2) { // a reflective runtime adapter only wins over a reflective declared one
        TypeAdapter<T> wrapped = adapter;
        // Unwraps chained o_2 adapters; the loop stops when an adapter returns itself, which would
        // otherwise loop forever.
        while (wrapped instanceof o_2) {
          TypeAdapter<T> tmp = ((o_2) wrapped).getSerializationDelegate();
          if (tmp == wrapped) break;
          wrapped = tmp;
        }
        // The runtime n_2.a_2 adapter replaces the declared one only when the unwrapped declared
        // adapter is also n_2.a_2.
        if (wrapped instanceof n_2.a_2) adapter = other;
      } else {
        // Any runtime adapter that is not n_2.a_2 always wins.
        adapter = other;
      }
    }

    adapter.write(out, value);
  }
}
