/*
 * Reads the three flags of the friendship_status object into fields; any other field goes to the
 * base parser.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to a friendship change: whether the viewer now blocks, follows or asked to follow the user.
public final class FriendshipResponse extends ApiResponse {
    public boolean blocking;
    public boolean following;
    public boolean outgoingRequest;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("friendship_status".equals(fieldName)) {
            // Each pass reads a field name and then moves to its value; the loop ends at the
            // object's close.
            while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("blocking".equals(name)) {
                    // A flag the answer leaves out keeps its false default.
                    this.blocking = jsonParser.getValueAsBoolean();
                } else if ("following".equals(name)) {
                    this.following = jsonParser.getValueAsBoolean();
                } else if ("outgoing_request".equals(name)) {
                    this.outgoingRequest = jsonParser.getValueAsBoolean();
                } else {
                    // Unknown fields are skipped whole, so a nested object inside them cannot end
                    // the loop early.
                    jsonParser.skipChildren();
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
