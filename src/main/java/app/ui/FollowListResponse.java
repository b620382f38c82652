/*
 * Parses the users, the followed hashtags and the next-page cursor out of a follow list response;
 * parseField claims those three fields and hands every other field back to the base class's
 * parseField. Callers read getItems, hashtags, getNextMaxId and moreAvailable once parsing is
 * done.
 */
package app.ui;

import com.dalnera.model.hashtag.Hashtag;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A page of a follow list as the backend sends it: the users, the hashtags followed, the next page's cursor.
public class FollowListResponse extends ApiResponse {
    private final List<User> items = new ArrayList<>();
    public final List<Hashtag> hashtags = new ArrayList<>();
    private String nextMaxId;
    public boolean moreAvailable;

    public List<User> getItems() {
        return this.items;
    }

    public String getNextMaxId() {
        return this.nextMaxId;
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A "users" field that is not an array is not claimed here and falls through to the base
        // class.
        if ("users".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // Each nextToken moves onto the next element's start, and the loop stops at the
            // array's END_ARRAY; elements that parse to null are dropped, so items can be shorter
            // than the array.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                User user = User.parseFromJson(jsonParser);
                if (user != null) {
                    this.items.add(user);
                }
            }
            return true;
        }
        if ("hashtags".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Hashtag hashtag = HashtagSearchResponse.parseHashtag(jsonParser);
                if (hashtag != null) {
                    this.hashtags.add(hashtag);
                }
            }
            return true;
        }
        // A JSON null cursor gives nextMaxId null and moreAvailable false; "abc" gives "abc" and
        // true. If the field never appears, both keep their defaults of null and false.
        if ("next_max_id".equals(fieldName)) {
            this.nextMaxId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            this.moreAvailable = this.nextMaxId != null;
            return true;
        }
        // The base class's answer tells whether it claimed the field.
        return super.parseField(fieldName, jsonParser);
    }
}
