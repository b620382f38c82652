package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// A page of saved posts for a selectable grid: each post as a grid cell (FeedGridItem).
public final class CollectionFeedResponse extends FeedResponse {
    // The collection that the page is of (-1 when the answer names none), and whether it offers pivots.
    public long collectionId = -1;
    public boolean pivotsEnabled;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("collection_id".equals(fieldName)) {
            this.collectionId = jsonParser.getValueAsLong(-1);
            return true;
        }
        if ("pivots_enabled".equals(fieldName)) {
            this.pivotsEnabled = jsonParser.getValueAsBoolean();
            return true;
        }
        if ("items".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Media media = Media.parseFromJson(jsonParser);
                if (media != null) {
                    this.items.add(new FeedGridItem(FeedItem.forMedia(media)));
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
