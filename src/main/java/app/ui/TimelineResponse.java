package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// One page of the home timeline: its items come wrapped, a post as media_or_ad and the "all caught up" marker as
// end_of_feed_demarcator; a megaphone brings the prompt shown above the feed.
public final class TimelineResponse extends FeedResponse {
    /** The prompt shown above the feed (an activator listing account setup steps), if the page brings one. */
    public FeedItem megaphone;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("megaphone".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.megaphone = parseMegaphone(jsonParser);
            return true;
        }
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
                        // Kept where the screens a post opens (its comment thread) read it.
                        MediaCache.instance.put(media);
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

    private static FeedItem parseMegaphone(JsonParser jsonParser) throws IOException {
        FeedItem megaphone = new FeedItem();
        megaphone.type = FeedItemType.ACTIVATOR;
        ActivatorData steps = new ActivatorData();
        megaphone.payload = steps;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(field)) {
                megaphone.id = jsonParser.getValueAsString();
            } else if ("title".equals(field)) {
                megaphone.title = jsonParser.getValueAsString();
            } else if ("message".equals(field)) {
                megaphone.caption = jsonParser.getValueAsString();
            } else if ("activators".equals(field) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                    steps.items.add(parseActivator(jsonParser));
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return megaphone;
    }

    private static ActivatorsRow parseActivator(JsonParser jsonParser) throws IOException {
        ActivatorsRow row = new ActivatorsRow();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("kind".equals(field)) {
                row.kind = ActivatorType.valueOf(jsonParser.getValueAsString());
            } else if ("title".equals(field)) {
                row.subtitle = jsonParser.getValueAsString();
            } else if ("description".equals(field)) {
                row.description = jsonParser.getValueAsString();
            } else if ("button_text".equals(field)) {
                row.buttonText = jsonParser.getValueAsString();
            } else if ("image_url".equals(field)) {
                row.badgeUrl = jsonParser.getValueAsString();
            } else {
                jsonParser.skipChildren();
            }
        }
        return row;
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
