package l6;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

/** Gson's JsonReader whose lenient flag is the field j, applied by v() and by d6.n_2's reads. */
public final class a_2 extends JsonReader {
    public boolean j;

    public a_2(Reader in) {
        super(in);
    }

    /** The next token as its ordinal + 1 (10 = END_DOCUMENT); malformed JSON throws c_2. */
    public int v() throws IOException {
        setLenient(j);
        try {
            return peek().ordinal() + 1;
        } catch (MalformedJsonException e) {
            throw new c_2(e);
        }
    }
}
