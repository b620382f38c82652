/*
 * Parses the friends-lists array, under either field name, into items: one PeopleStickerData per
 * element, with its title and users. Every other field goes to the base parser.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The viewer's friends lists as the backend sends them: each list's title and its users.
public final class FriendsListResponse extends ApiResponse {
    public final List<PeopleStickerData> items = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Only an array under one of these names is taken here; anything else, including a null
        // value, goes to the base class.
        if (!("items".equals(fieldName) || "friends_lists".equals(fieldName)) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            PeopleStickerData friendsList = new PeopleStickerData();
            // Each element is walked field by field: nextToken lands on a field name, and the next
            // call lands on its value.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                JsonToken token = jsonParser.nextToken();
                if ("title".equals(name) && token != JsonToken.VALUE_NULL) {
                    friendsList.title = jsonParser.getText();
                } else if ("users".equals(name) && token == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        User user = User.parseFromJson(jsonParser);
                        // Users the parser cannot build are left out, so a list may hold fewer
                        // users than the backend sent.
                        if (user != null) {
                            friendsList.users.add(user);
                        }
                    }
                } else {
                    // Skips a nested object or array whole; on a plain value it does nothing.
                    jsonParser.skipChildren();
                }
            }
            this.items.add(friendsList);
        }
        return true;
    }
}
