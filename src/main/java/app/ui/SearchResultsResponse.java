package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** A page of users that a search found (school/search/user/), the cursor of the next page and whether it was the last. */
public final class SearchResultsResponse extends SearchResponse<User> {
    public boolean reachedEnd;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("users".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                this.items.add(User.parseFromJson(jsonParser));
            }
            return true;
        }
        if ("next_cursor".equals(fieldName)) {
            this.nextCursor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            return true;
        }
        if ("reached_end".equals(fieldName)) {
            this.reachedEnd = jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE;
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
