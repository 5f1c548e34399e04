package l6;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

/** Gson's JsonReader whose lenient flag is the field j; every read below applies it first. */
public final class a_2 extends JsonReader {
    public boolean j;

    public a_2(Reader in) {
        super(in);
    }

    /** The next token as its ordinal + 1 (10 = END_DOCUMENT); malformed JSON throws c_2. */
    public int v() throws IOException {
        try {
            return peek().ordinal() + 1;
        } catch (MalformedJsonException e) {
            throw new c_2(e);
        }
    }

    private void lenient() {
        setLenient(j);
    }

    @Override
    public JsonToken peek() throws IOException {
        lenient();
        return super.peek();
    }

    @Override
    public boolean hasNext() throws IOException {
        lenient();
        return super.hasNext();
    }

    @Override
    public void beginArray() throws IOException {
        lenient();
        super.beginArray();
    }

    @Override
    public void endArray() throws IOException {
        lenient();
        super.endArray();
    }

    @Override
    public void beginObject() throws IOException {
        lenient();
        super.beginObject();
    }

    @Override
    public void endObject() throws IOException {
        lenient();
        super.endObject();
    }

    @Override
    public String nextName() throws IOException {
        lenient();
        return super.nextName();
    }

    @Override
    public String nextString() throws IOException {
        lenient();
        return super.nextString();
    }

    @Override
    public boolean nextBoolean() throws IOException {
        lenient();
        return super.nextBoolean();
    }

    @Override
    public void nextNull() throws IOException {
        lenient();
        super.nextNull();
    }

    @Override
    public double nextDouble() throws IOException {
        lenient();
        return super.nextDouble();
    }

    @Override
    public long nextLong() throws IOException {
        lenient();
        return super.nextLong();
    }

    @Override
    public int nextInt() throws IOException {
        lenient();
        return super.nextInt();
    }

    @Override
    public void skipValue() throws IOException {
        lenient();
        super.skipValue();
    }
}
