/*
 * Parses a place's story answer, reading the "story" object field by field into id, cover and seen
 * state, and leaving other fields to the base response.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Server answer to a place's story request: the story's id and cover, when the place has one.
public class LocationStoryResponse extends ApiResponse {
    public String storyId;
    public String coverUrl;
    public boolean seen;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("story".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass reads a field name, then advances to its value; the story's closing brace
            // ends the loop.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                JsonToken token = jsonParser.nextToken();
                // Null values are skipped, keeping the field's default.
                if (token == JsonToken.VALUE_NULL) {
                    continue;
                }
                if ("id".equals(name)) {
                    this.storyId = jsonParser.getValueAsString();
                } else if ("cover_url".equals(name)) {
                    this.coverUrl = jsonParser.getText();
                } else if ("seen".equals(name)) {
                    // Seen is numeric: 1 gives true, 0 gives false.
                    this.seen = jsonParser.getValueAsLong() > 0;
                } else {
                    // Unknown fields are skipped whole, nested objects included, so the loop stays
                    // at the story level.
                    jsonParser.skipChildren();
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
