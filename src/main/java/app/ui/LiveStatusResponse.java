/*
 * Reads the statuses array of a JSON reply into one ReelStatus per array element and leaves every
 * other field to the base parser.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The backend's answer to the live grid's status poll: "statuses", one a live reel (id, broadcast_status,
// cover_frame_url, reduced_visibility).
public final class LiveStatusResponse extends ApiResponse {
    public final List<ReelStatus> statuses = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Other field names, and a statuses value that is not an array (such as null), go to the
        // base parser.
        if (!"statuses".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        // The loop stops at the first token that does not start an object, normally the end of the
        // array.
        while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
            ReelStatus status = new ReelStatus();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                // Moves from the field name onto its value before reading it.
                jsonParser.nextToken();
                if ("id".equals(name)) {
                    status.reelId = jsonParser.getValueAsString();
                } else if ("broadcast_status".equals(name)) {
                    status.status = BroadcastState.statusOf(jsonParser.getValueAsString());
                } else if ("cover_frame_url".equals(name)) {
                    status.coverUrl = jsonParser.getValueAsString();
                } else if ("reduced_visibility".equals(name)) {
                    status.reducedVisibility = jsonParser.getValueAsBoolean();
                } else {
                    // Unknown fields are skipped whole, so nested objects or arrays cannot break
                    // the loop.
                    jsonParser.skipChildren();
                }
            }
            this.statuses.add(status);
        }
        return true;
    }
}
