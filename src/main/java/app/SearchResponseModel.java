/*
 * Parses the search answer's JSON with Jackson's streaming parser. It handles two fields itself
 * and passes all others to SearchResponse. Each object in "results" becomes a SearchResultItem
 * whose channel comes from parseChannel, and items without a channel are dropped.
 */
package app;

import app.ui.ChannelModel;
import app.ui.SearchResponse;
import app.ui.User;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The answer of the long-video search (igtv/search/, igtv/suggested_searches/): the channels found and the next page's cursor.
public final class SearchResponseModel extends SearchResponse<SearchResultItem> {
    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Only an array is walked; a results field of any other type falls through to the parent.
        if ("results".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                SearchResultItem item = new SearchResultItem();
                // Each pass reads a field name, steps to its value, then parses or skips it, so
                // the loop's next nextToken moves past that whole value.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String field = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("channel".equals(field)) {
                        item.channel = parseChannel(jsonParser);
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                if (item.channel != null) {
                    this.items.add(item);
                }
            }
            return true;
        }
        if ("next_max_id".equals(fieldName)) {
            // Without this check, getText on a JSON null would give the text "null" as the cursor.
            this.nextCursor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static ChannelModel parseChannel(JsonParser jsonParser) throws IOException {
        String id = null;
        String title = null;
        User user = null;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                id = jsonParser.getText();
            } else if ("title".equals(field)) {
                title = jsonParser.getText();
            } else if ("user".equals(field)) {
                user = User.parseFromJson(jsonParser);
            } else {
                jsonParser.skipChildren();
            }
        }
        // A missing id, title or user stays null; the same user object is set as both user and
        // owner.
        ChannelModel channel = new ChannelModel(id);
        channel.channelId = id;
        channel.title = title;
        channel.user = channel.owner = user;
        return channel;
    }
}
