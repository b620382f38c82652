/*
 * Reads the live reels status reply as ApiResponse hands each top-level field to parseField. A
 * "broadcasts" array fills broadcasts directly, and a "requests" array becomes ThreadRequest
 * entries, each with its own nested broadcasts read by the same helper. Elements that are not
 * objects are skipped, and a request without an id is dropped. Any other field goes back to the
 * base class.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The live broadcasts and the replay requests the backend sends for the live reels: "broadcasts", and "requests" with their id, title and broadcasts.
public final class ReelStatusResponse extends ApiResponse {
    public final List<BroadcastState> broadcasts = new ArrayList<>();
    public final List<ThreadRequest> requests = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // The field is claimed only when its value is an array; otherwise the base class gets it,
        // so a null "broadcasts" leaves the list empty.
        if ("broadcasts".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            parseBroadcasts(jsonParser, this.broadcasts);
            return true;
        }
        if ("requests".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // nextToken lands on each element's first token, and parseRequest consumes through
            // that element's end, so the next call reaches the following element or the closing
            // bracket.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                ThreadRequest request = parseRequest(jsonParser);
                if (request != null) {
                    this.requests.add(request);
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static void parseBroadcasts(JsonParser jsonParser, List<BroadcastState> into) throws IOException {
        // Used for the top-level list and for each request's list; a null from
        // BroadcastState.parseFromJson is not added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            BroadcastState broadcast = BroadcastState.parseFromJson(jsonParser);
            if (broadcast != null) {
                into.add(broadcast);
            }
        }
    }

    static ThreadRequest parseRequest(JsonParser jsonParser) throws IOException {
        // A scalar or array element is stepped over with skipChildren, which does nothing on a
        // scalar, and yields no request.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        String id = null;
        String title = null;
        List<BroadcastState> items = new ArrayList<>();
        // Each pass reads a field name and then advances to its value; unknown or non-array
        // "broadcasts" values are skipped whole, so the loop stays on field names. For example,
        // {"id":"7","extra":{}} gives a request with id "7", a null title and no broadcasts.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("id".equals(field)) {
                id = jsonParser.getValueAsString();
            } else if ("title".equals(field)) {
                title = jsonParser.getValueAsString();
            } else if ("broadcasts".equals(field) && token == JsonToken.START_ARRAY) {
                parseBroadcasts(jsonParser, items);
            } else {
                jsonParser.skipChildren();
            }
        }
        // Only the id is required; title may stay null and items empty.
        return id == null ? null : new ThreadRequest(id, title, items);
    }
}
