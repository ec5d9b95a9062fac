package unnamed;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Lets a pending property name be read as a string value.
 */
public final class ReaderNamePromoter extends JsonReaderInternalAccess {

    @Override
    public void promoteNameToValue(JsonReader jsonReader) throws IOException {
        // Tree readers promote names themselves; the steps below act on a streaming reader's
        // state.
        if (jsonReader instanceof JsonTreeReader) {
            ((JsonTreeReader) jsonReader).promoteNameToValue();
            return;
        }
        // peek is called first so the next token is computed before it is inspected.
        jsonReader.peek();
        if (JsonReader.a(jsonReader) != JsonToken.NAME) {
            // Only a pending property name can be promoted; any other token is rejected.
            throw new IllegalStateException("Expected a name but was " + jsonReader.peek() + "  at line "
                    + JsonReader.b(jsonReader) + " column " + JsonReader.c(jsonReader));
        }
        JsonReader.a(jsonReader, JsonReader.d(jsonReader));
        JsonReader.e(jsonReader);
        JsonReader.a(jsonReader, JsonToken.STRING);
    }

}
