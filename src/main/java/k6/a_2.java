package k6;

import com.google.gson.reflect.TypeToken;

/** The Gson TypeToken of a class. */
public final class a_2<T> {
    public final TypeToken<T> token;

    public a_2(Class<T> type) {
        token = TypeToken.get(type);
    }
}
