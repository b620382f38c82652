/*
 * Reads a feed page's items array into Media, dropping any entry that fails to parse or has
 * neither id nor pk; every other field is left to FeedResponse.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** A page of a product's media feed: the paging fields of any feed and its items as Media. */
public class ProductFeedParser extends FeedResponse {
    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Only an actual array is handled here; an items field holding anything else is passed to
        // the base class.
        if ("items".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Media media = parseMedia(jsonParser);
                if (media != null) {
                    this.items.add(media);
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static Media parseMedia(JsonParser jsonParser) throws IOException {
        Media media = Media.parseFromJson(jsonParser);
        return media == null || media.id == null && media.pk == null ? null : media;
    }
}
