/*
 * Reads a result's "images" object and keeps two renditions: fixed_height as the image and
 * fixed_height_downsampled as the preview.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The renditions of a gif search result: the full image and the smaller one for previews.
public final class GiphyImageSet {
    public GiphyImageVariant image;
    public GiphyImageVariant previewImage;

    public static GiphyImageSet parseFromJson(JsonParser jsonParser) throws IOException {
        GiphyImageSet imageSet = new GiphyImageSet();
        // Returns null for anything but an object, after skipping it so the caller's parser stays
        // in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // A rendition that is missing, or whose value is not an object, leaves its field null.
            if ("fixed_height".equals(fieldName)) {
                imageSet.image = GiphyImageVariant.parseFromJson(jsonParser);
            } else if ("fixed_height_downsampled".equals(fieldName)) {
                imageSet.previewImage = GiphyImageVariant.parseFromJson(jsonParser);
            } else {
                // Other renditions are skipped along with all their nested content.
                jsonParser.skipChildren();
            }
        }
        return imageSet;
    }
}
