/*
 * parseFromJson expects the parser's current token to be the response's opening brace. It reads
 * field names until the matching closing brace. Fields other than entries are skipped. Each
 * element of entries becomes one AmebaSharedPhotoWrapper, filled from its shared_photo object's id
 * and name.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Reads the linked blog's share options: {"entries":[{"shared_photo":{"id":...,"name":...}}, ...]}.
public final class OptionsResponseParser {
    private OptionsResponseParser() {
    }

    public static OptionsResponse parseFromJson(JsonParser jsonParser) throws IOException {
        OptionsResponse response = new OptionsResponse();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Moves onto the field's value. skipChildren then skips a whole object or array, and
            // leaves a scalar where it is for the next nextToken.
            jsonParser.nextToken();
            if (!"entries".equals(field)) {
                jsonParser.skipChildren();
                continue;
            }
            // Each element of entries is read as an object, and each one adds a wrapper, even when
            // it holds no shared_photo.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                AmebaSharedPhotoWrapper wrapper = new AmebaSharedPhotoWrapper();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if (!"shared_photo".equals(key)) {
                        jsonParser.skipChildren();
                        continue;
                    }
                    String id = null;
                    String name = null;
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String photoKey = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("id".equals(photoKey)) {
                            id = jsonParser.getText();
                        } else if ("name".equals(photoKey)) {
                            name = jsonParser.getText();
                        }
                    }
                    // A shared_photo without id or name gets null for each missing field. A
                    // repeated shared_photo key replaces the earlier one.
                    wrapper.sharedPhoto = new AmebaApiSharedPhoto(id, name);
                }
                response.entries.add(wrapper);
            }
        }
        return response;
    }
}
