package l6;

import java.io.IOException;

/** Gson's MalformedJsonException as a_2.v() throws it. */
public final class c_2 extends IOException {
    public c_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
