/*
 * Parses one entry of the search results into its id and its renditions, skipping every other
 * field.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// One GIF found by the gif search: its id and renditions.
public final class GiphyResult {
    public String id;
    public GiphyImageSet images;

    public static GiphyResult parseFromJson(JsonParser jsonParser) throws IOException {
        GiphyResult result = new GiphyResult();
        // Returns null for a non-object entry, after skipping it so the array loop stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(fieldName)) {
                // A JSON null id stays null.
                result.id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("images".equals(fieldName)) {
                // images stays null when the value is not an object.
                result.images = GiphyImageSet.parseFromJson(jsonParser);
            } else {
                jsonParser.skipChildren();
            }
        }
        return result;
    }
}
