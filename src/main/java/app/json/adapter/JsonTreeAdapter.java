package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.stream.MalformedJsonException;

import app.common.AppHelper;
import app.json.adapter.o_2;
import app.json.adapter.r_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/** Adapts a tree-style adapter as a streaming TypeAdapter. Since the tree adapter
 * may be serialization-only or deserialization-only, this class has a facility to lookup a
 * delegate type adapter on demand. */
public final class JsonTreeAdapter<T> extends o_2<T> {
    public final Gson gson;
    public final boolean nullSafe;
    public final n4.a_2<T> typeToken;
    public final TypeAdapterFactory factory;
    /**
     * One context per adapter; it routes nested serialize and deserialize calls back through the
     * same Gson instance.
     */
    public final JsonTreeAdapter<T>.AdapterContext context = new AdapterContext();

    /** The serializer to use, or null to use the delegate adapter. */
    public final JsonSerializer<T> serializer;

    /** The deserializer to use, or null to use the delegate adapter. */
    public final JsonDeserializer<T> deserializer;

    /** The delegate adapter. This is set lazily in delegate(). */
    public volatile TypeAdapter<T> delegateAdapter;

    /**
     * @param serializer The serializer to use (if any).
     * @param deserializer The deserializer to use (if any).
     * @param gson The Gson instance.
     * @param typeToken The type token of this request.
     * @param factory The Factory that generated this adapter.
     * @param nullSafe Whether nulls are handled here instead of being passed to the tree adapter.
     */
    public JsonTreeAdapter(JsonSerializer<T> serializer,
                           JsonDeserializer<T> deserializer, Gson gson, n4.a_2<T> typeToken,
                           TypeAdapterFactory factory, boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final T read(o4.a_2 in) throws IOException {
        // Without a deserializer, reading goes to the delegate adapter and nullSafe has no effect
        // here.
        if (deserializer == null) {
            return delegate().read(in);
        }

        // The whole value is parsed into a tree first, because the deserializer works on a
        // JsonElement rather than on the stream.
        JsonElement jsonElement = Streams.parse(in);
        // With nullSafe, a JSON null returns null without reaching the deserializer.
        if (nullSafe && jsonElement.isJsonNull()) {
            return null;
        }
        return deserializer.deserialize(jsonElement, typeToken.getType(), context);
    }

    @Override
    public final void write(o4.b out, T value) throws IOException {
        // Without a serializer, the delegate writes the value, including null, and nullSafe is not
        // consulted.
        if (serializer == null) {
            delegate().write(out, value);
            return;
        }

        // With nullSafe, a null value never reaches the serializer; out.u() is called instead.
        if (nullSafe && value == null) {
            out.u();
            return;
        }

        JsonElement serializerTree = serializer.serialize(value, typeToken.getType(), context);

        r_2.B.write(out, serializerTree);
    }

    /**
     * Returns the delegate adapter, looking it up on first use.
     */
    public final TypeAdapter<T> delegate() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value. Concurrent first calls may each do the lookup; the field keeps the last one
        // written.
        TypeAdapter<T> out = delegateAdapter;
        if (out == null) {
            // getDelegateAdapter skips factories up to and including this one, so the lookup
            // cannot return this adapter again.
            out = gson.getDelegateAdapter(factory, typeToken);
            delegateAdapter = out;
        }
        return out;
    }

    /**
     * Returns this adapter when a serializer is set, otherwise the delegate adapter.
     */
    @Override
    public final TypeAdapter<T> getSerializationDelegate() {
        // Callers unwrapping adapters reach the delegate when this adapter has no serializer.
        return serializer != null ? this : delegate();
    }

    /**
     * Serialization and deserialization context backed by the Gson instance.
     */
    public final class AdapterContext implements JsonSerializationContext, JsonDeserializationContext {

        @Override
        public final <R> R deserialize(JsonElement json, Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }

        @Override
        public final JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }
    }

    /**
     * Creates a {@link JsonTreeAdapter} for the types matched by the given type token or class.
     */
    public static final class JsonTypeFactory implements TypeAdapterFactory {
        public final JsonSerializer<?> serializer;
        public final JsonDeserializer<?> deserializer;
        public final n4.a_2<?> typeToken;
        public final Class<?> typeClass;
        public final boolean matchRawType;

        /**
         * @param value The serializer and/or deserializer.
         * @param typeToken The type token to match, or null to match by class.
         * @param exact True to also match a requested raw type equal to the type of typeToken.
         * @param typeClass The class to test against when typeToken is null.
         */
        public JsonTypeFactory(Object value, n4.a_2<?> typeToken, boolean exact, Class<?> typeClass) {
            // A value implementing both interfaces sets both fields.
            serializer = value instanceof JsonSerializer ? (JsonSerializer<?>) value : null;
            deserializer = value instanceof JsonDeserializer ? (JsonDeserializer<?>) value : null;
            // At least one of the two must be present, otherwise the argument check fails.
            AppHelper.checkArgument(serializer != null || deserializer != null);
            this.typeToken = typeToken;
            this.matchRawType = exact;
            this.typeClass = typeClass;
        }

        @Override
        public final <T> TypeAdapter<T> create(Gson gson, n4.a_2<T> type) {
            // With a token, an equal token matches, or, if matchRawType, typeToken.getType()
            // identical to type.a. Without a token, any type.a assignable to typeClass matches, so
            // subclasses are included.
            boolean matches = typeToken != null
                    ? typeToken.equals(type) || matchRawType && typeToken.getType() == type.a
                    : typeClass.isAssignableFrom(type.a);
            // Adapters built here are always null-safe; the unchecked casts hold only because the
            // type matched above.
            return matches
                    ? new JsonTreeAdapter<>((JsonSerializer<T>) serializer,
                    (JsonDeserializer<T>) deserializer, gson, type, this, true)
                    : null;
        }
    }
}
