/*
 * Parses a response's brushes array into brushNames, keeping only each entry's name field. Every
 * other field is left to ApiResponse's own parsing.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The drawing brushes the backend offers, by name.
public final class BrushesResponse extends ApiResponse {
    public final List<String> brushNames = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A brushes field whose value isn't an array is also passed to the base class.
        if (!"brushes".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            String name = null;
            // Each element is read as an object up to its closing brace; any field other than name
            // is skipped, nested values included.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String field = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("name".equals(field)) {
                    name = jsonParser.getValueAsString();
                } else {
                    jsonParser.skipChildren();
                }
            }
            // An entry without a name adds nothing, so [{"name":"ink"},{"id":2}] yields only ink.
            if (name != null) {
                this.brushNames.add(name);
            }
        }
        // Returning true tells the base class this field has been consumed.
        return true;
    }
}
