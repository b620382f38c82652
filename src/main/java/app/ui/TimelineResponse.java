package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// One page of the home timeline: its items come wrapped, a post as media_or_ad and the "all caught up" marker as
// end_of_feed_demarcator.
public final class TimelineResponse extends FeedResponse {
    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if (!"items".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String kind = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("media_or_ad".equals(kind)) {
                    Media media = Media.parseFromJson(jsonParser);
                    if (media != null) {
                        this.items.add(media);
                    }
                } else if ("end_of_feed_demarcator".equals(kind)) {
                    this.items.add(parseDemarcator(jsonParser));
                } else {
                    jsonParser.skipChildren();
                }
            }
        }
        return true;
    }

    private static EndOfFeedItem parseDemarcator(JsonParser jsonParser) throws IOException {
        EndOfFeedItem item = new EndOfFeedItem();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                item.id = jsonParser.getValueAsString();
            } else if ("title".equals(field)) {
                item.title = jsonParser.getValueAsString();
            } else if ("subtitle".equals(field)) {
                item.subtitle = jsonParser.getValueAsString();
            } else {
                jsonParser.skipChildren();
            }
        }
        return item;
    }
}
