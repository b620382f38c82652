/*
 * Parses from a stream positioned inside an object whose opening brace the caller has already
 * consumed. Each pass reads a field name, steps to its value, and keeps the four known fields as
 * strings. The loop ends at the matching closing brace.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** One blocked account as the backend lists it: its id, avatar, username and full name. */
public final class BlockedUserItem {
    public String userId;
    public String avatarUrl;
    public String username;
    public String fullname;

    public static BlockedUserItem parseFromJson(JsonParser jsonParser) throws IOException {
        BlockedUserItem item = new BlockedUserItem();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // A JSON null becomes a Java null. Any other scalar comes through getText, so a
            // numeric user_id still lands as its text.
            String value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            if ("user_id".equals(field)) {
                item.userId = value;
            } else if ("profile_pic_url".equals(field)) {
                item.avatarUrl = value;
            } else if ("username".equals(field)) {
                item.username = value;
            } else if ("full_name".equals(field)) {
                item.fullname = value;
            } else {
                // Unknown fields are skipped whole, nested objects and arrays included, so the
                // next name read is at this object's depth.
                jsonParser.skipChildren();
            }
        }
        return item;
    }
}
