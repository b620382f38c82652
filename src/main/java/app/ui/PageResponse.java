/*
 * Parses one JSON page of ranked stories with Jackson's streaming parser, field by field. It keeps
 * next_id and has_more, builds pages into StoryInsights through parseStory, and skips anything
 * else. The parser must start on the object's START_OBJECT and finishes on its END_OBJECT.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** One page of ranked stories: each story's insights, in rank order, and the cursor of the next page. */
public final class PageResponse {
    /**
     * Starts empty and is only appended to, so a missing pages field gives an empty list, not
     * null.
     */
    public final List<StoryInsights> pages = new ArrayList<>();
    public String nextId;
    public boolean hasMore;

    public static PageResponse parseFromJson(JsonParser jsonParser) throws IOException {
        PageResponse page = new PageResponse();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("next_id".equals(name)) {
                // JSON null gives null, and a number is kept as its text.
                page.nextId = token == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("has_more".equals(name)) {
                // Only the literal true counts; false, null or the string "true" all leave false.
                page.hasMore = token == JsonToken.VALUE_TRUE;
            } else if ("pages".equals(name) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each array element must be a JSON object, because parseStory reads fields
                    // until END_OBJECT.
                    page.pages.add(parseStory(jsonParser));
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return page;
    }

    private static StoryInsights parseStory(JsonParser jsonParser) throws IOException {
        StoryInsights story = new StoryInsights();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("id".equals(name)) {
                // Read as text, so a numeric id becomes its digits as a string.
                story.id = jsonParser.getText();
            } else if (token == JsonToken.VALUE_NUMBER_INT) {
                // A number outside int range makes getIntValue throw.
                int value = jsonParser.getIntValue();
                switch (name) {
                    case "impression_count": story.impressionCount = value; break;
                    case "reach_count": story.reachCount = value; break;
                    case "taps_forward": story.tapsForwardCount = value; break;
                    case "taps_back": story.tapsBackCount = value; break;
                    case "exits": story.exitCount = value; break;
                    case "replies": story.replyCount = value; break;
                    case "swipes_away": story.swipesAwayCount = value; break;
                    // Integer fields with other names are read and dropped.
                    default: break;
                }
            } else {
                // Nested objects or arrays are skipped whole, so their END_OBJECT cannot end the
                // story loop early.
                jsonParser.skipChildren();
            }
        }
        return story;
    }
}
