package d6;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

/** A Gson under the short names the playlist store calls. */
public final class n_2 {
    private final Gson gson = new Gson();

    public <T> Adapter<T> b(k6.a_2<T> type) {
        return new Adapter<T>(gson.getAdapter(type.token));
    }

    public JsonWriter c(Writer out) throws IOException {
        return gson.newJsonWriter(out);
    }

    public void d(Object value, Type type, JsonWriter writer) {
        gson.toJson(value, type, writer);
    }

    public void e(JsonWriter writer) {
        gson.toJson(JsonNull.INSTANCE, writer);
    }

    /** A Gson TypeAdapter; b reads one value. */
    public static final class Adapter<T> {
        private final TypeAdapter<T> adapter;

        Adapter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public T b(l6.a_2 in) throws IOException {
            in.setLenient(in.j);
            return adapter.read(in);
        }
    }
}
