/*
 * Reads the users/blocked_list/ answer by overriding parseField. The blocked_list array is parsed
 * one element at a time into BlockedUserItem; every other field goes to ApiResponse.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The answer of users/blocked_list/: the accounts the viewer has blocked. */
public final class BlockedListResponse extends ApiResponse {
    public final List<BlockedUserItem> blockedList = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A blocked_list that is not an array, such as null, falls through to the superclass like
        // any other field.
        if (!"blocked_list".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Each element is parsed starting on its first token, and the loop ends on the array's
            // END_ARRAY.
            this.blockedList.add(BlockedUserItem.parseFromJson(jsonParser));
        }
        return true;
    }
}
