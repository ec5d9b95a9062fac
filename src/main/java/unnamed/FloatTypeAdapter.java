/*
 * Gson adapter that narrows each JSON number it reads to a float and writes numbers unchanged;
 * JSON null reads as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads JSON numbers as floats and writes any number as is.
 */
public final class FloatTypeAdapter extends TypeAdapter<Number> {

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        double number = in.nextDouble();
        // The cast loses precision: the double 0.1 becomes 0.1f, about 0.100000001, and a value
        // beyond float range becomes infinity.
        return (float) number;
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

}
