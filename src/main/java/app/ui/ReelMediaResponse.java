/*
 * Hooks into ApiResponse's field-by-field parsing. When the field "reels" holds an object, each
 * reel id is read and its items are parsed into Media. The results are stored in the order the ids
 * arrive. Any other field, or a "reels" value of another shape, goes to the superclass.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The items of some reels as the backend sends them: under "reels", each reel id with its items' media.
public final class ReelMediaResponse extends ApiResponse {
    public final Map<String, List<Media>> itemsByReel = new LinkedHashMap<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Only an object value is taken here; any other token type under "reels" falls through to
        // super.parseField.
        if ("reels".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String reelId = jsonParser.getCurrentName();
                // Moves from the field name to its value, which parseReel expects as the current
                // token.
                jsonParser.nextToken();
                // A reel id that appears twice replaces its earlier list.
                this.itemsByReel.put(reelId, parseReel(jsonParser));
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static List<Media> parseReel(JsonParser jsonParser) throws IOException {
        List<Media> items = new ArrayList<>();
        // A reel value that is not an object, such as null or an array, is skipped whole and
        // yields an empty list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return items;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("items".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Media media = Media.parseFromJson(jsonParser);
                    // Entries that parse to null are dropped, so the list can be shorter than the
                    // JSON array.
                    if (media != null) {
                        items.add(media);
                    }
                }
            } else {
                // Every other field of a reel, and an "items" value that is not an array, is
                // skipped along with its children.
                jsonParser.skipChildren();
            }
        }
        return items;
    }
}
