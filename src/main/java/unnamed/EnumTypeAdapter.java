/*
 * Gson adapter that builds two lookup maps once in the constructor and then serves every read and
 * write from them, so reflection runs only at construction.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps enum constants to and from their names, honouring {@link SerializedName}.
 */
public final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {

    /**
     * Keyed by the JSON name, which is the annotation value when present and name() otherwise; if
     * two constants share a JSON name, the later constant overwrites the earlier one here.
     */
    private final Map<String, T> nameToConstant = new HashMap<String, T>();
    private final Map<T, String> constantToName = new HashMap<T, String>();

    public EnumTypeAdapter(Class<T> classOfT) {
        try {
            for (T constant : classOfT.getEnumConstants()) {
                String name = constant.name();
                // getField looks up the public field that backs the constant, so a
                // NoSuchFieldException would mean the constant list and the fields disagree; that
                // case is treated as impossible.
                SerializedName annotation = classOfT.getField(name).getAnnotation(SerializedName.class);
                if (annotation != null) {
                    name = annotation.value();
                }
                nameToConstant.put(name, constant);
                constantToName.put(constant, name);
            }
        } catch (NoSuchFieldException e) {
            throw new AssertionError();
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A string matching no JSON name, for example a misspelt constant, reads as null rather
        // than throwing.
        return nameToConstant.get(in.nextString());
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value is written as JSON null.
        out.value(value == null ? null : constantToName.get(value));
    }

}
