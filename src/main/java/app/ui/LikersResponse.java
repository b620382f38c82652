/*
 * Parses the users array of a likers reply into two lists, usernames and full names, with one
 * entry per user who has a username; any other field goes to the base parser.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The people who liked a post, as the backend sends them: their usernames and full names.
public final class LikersResponse extends ApiResponse {
    public final List<String> usernames = new ArrayList<>();
    public final List<String> fullNames = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Any other field, or a users field that isn't an array, is left to ApiResponse.
        if (!"users".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            String username = null;
            String fullName = null;
            // Each user object is read field by field: the extra nextToken steps from the field
            // name to its value, and skipChildren passes over the nested objects or arrays of
            // fields that aren't used.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("username".equals(name)) {
                    username = jsonParser.getValueAsString();
                } else if ("full_name".equals(name)) {
                    fullName = jsonParser.getValueAsString();
                } else {
                    jsonParser.skipChildren();
                }
            }
            // Users without a username are skipped. A missing full name is stored as null, so both
            // lists keep the same index for each user.
            if (username != null) {
                this.usernames.add(username);
                this.fullNames.add(fullName);
            }
        }
        return true;
    }
}
