package d6;

import com.google.gson.JsonParseException;

/** Gson's JsonSyntaxException: a stored document is not valid for its type. */
public final class q_2 extends JsonParseException {
    public q_2(String message) {
        super(message);
    }

    public q_2(Throwable cause) {
        super(cause);
    }
}
