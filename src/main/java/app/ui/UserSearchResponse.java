/*
 * Extends the generic search response parsing with the user search fields. parseField is called
 * for each field; each field known here is consumed and returns true, and any other field goes to
 * the parent.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

// A page of user search results as the backend sends them: the users, whether more follow, and the rank token that asks for them.
public final class UserSearchResponse extends SearchResponse<UserRowItem> {
    public boolean hasMore;
    public int userCount;

    public List<UserRowItem> getUsers() {
        return getItems();
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // The field is read only when its value is an array. Each element goes to
        // User.parseFromJson, and null results are skipped, so the list can be shorter than the
        // array.
        if ("users".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                User user = User.parseFromJson(jsonParser);
                if (user != null) {
                    this.items.add(new UserRowItem(user));
                }
            }
            return true;
        }
        if ("has_more".equals(fieldName)) {
            // Only a literal true sets hasMore; false, null or any other token leaves it false.
            this.hasMore = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        }
        if ("user_count".equals(fieldName)) {
            this.userCount = jsonParser.getValueAsInt();
            return true;
        }
        if ("next_max_id".equals(fieldName)) {
            // A JSON null clears the cursor instead of storing the text that getText returns for a
            // null token.
            this.nextCursor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
