/*
 * The JSON parser calls parseField for each top-level field. This class handles results and
 * has_more itself and passes every other field to SearchResponse. Each element of results goes
 * through parseHashtag, which reads one object's known keys into a new Hashtag and skips the rest.
 * So getHashtags returns only the hashtags that came with a name.
 */
package app.ui;

import com.dalnera.model.hashtag.Hashtag;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

// A page of hashtag search results as the backend sends them: each hashtag's name, id, post count and picture,
// whether more follow, and the rank token that asks for them.
public final class HashtagSearchResponse extends SearchResponse<Hashtag> {
    /**
     * True only when has_more is the JSON literal true; false, null or a string leave it false.
     */
    public boolean hasMore;

    public List<Hashtag> getHashtags() {
        return getItems();
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A results field that is not an array falls through to the parent class.
        if ("results".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Hashtag hashtag = parseHashtag(jsonParser);
                if (hashtag != null) {
                    this.items.add(hashtag);
                }
            }
            return true;
        }
        if ("has_more".equals(fieldName)) {
            this.hasMore = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    static Hashtag parseHashtag(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object element, such as a number or a nested array, is skipped whole and gives
            // null, which the caller drops.
            jsonParser.skipChildren();
            return null;
        }
        Hashtag hashtag = new Hashtag((String) null);
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            // nextToken moves from the field name to its value, and a JSON null leaves that field
            // as the new Hashtag had it.
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            if ("name".equals(name)) {
                hashtag.name = jsonParser.getText();
            } else if ("id".equals(name)) {
                hashtag.id = jsonParser.getText();
            } else if ("media_count".equals(name)) {
                // getValueAsInt accepts a number or a numeric string and gives 0 when the value
                // can't be converted.
                hashtag.mediaCount = jsonParser.getValueAsInt();
            } else if ("profile_pic_url".equals(name)) {
                hashtag.profilePicUrl = jsonParser.getText();
            } else {
                // Unknown values, nested objects and arrays included, are skipped so that the loop
                // resumes at the next field name.
                jsonParser.skipChildren();
            }
        }
        // An object without a name gives null, so it never reaches the results.
        return hashtag.name == null ? null : hashtag;
    }
}
