/*
 * Reads a follow context from a Jackson stream that sits on its start token. Only the text field's
 * value is kept, and every other field is skipped along with its nested content.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The line that tells how a user is connected to the viewer, as the backend sends it.
public final class FollowContext {
    public String text;

    public static FollowContext parseFromJson(JsonParser jsonParser) throws IOException {
        // Any token other than an object start yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        FollowContext followContext = new FollowContext();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Moves from the field name to its value before reading or skipping it.
            jsonParser.nextToken();
            if ("text".equals(field)) {
                followContext.text = jsonParser.getValueAsString();
            } else {
                jsonParser.skipChildren();
            }
        }
        return followContext;
    }
}
