/*
 * Gson adapter that reads JSON numbers as long values and writes any Number unchanged; JSON null
 * reads as null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads JSON numbers as longs and writes any number as is.
 */
public final class LongTypeAdapter extends TypeAdapter<Number> {

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // nextLong throws NumberFormatException on a fraction such as 1.5 or on a value beyond
            // long range; the rethrow as JsonSyntaxException makes Gson report it as malformed
            // input.
            return in.nextLong();
        }
        catch(NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

}
