/*
 * Parses one page of the GIF service's answer into the inherited item list. The "data" array
 * becomes AssetItems, each wrapping a GIF sticker built from the entry's id and its fixed_width
 * image. The "pagination" object sets hasMore. Any other field goes to the parent class.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// A page of GIF stickers as the GIF service sends them: each one's id and image address, and whether more follow.
public final class GifSearchResponse extends SearchResponse<AssetItem> {
    public boolean hasMore;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // The parser arrives positioned on the field's value, so an array here means the field
        // holds the list of GIFs.
        if ("data".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // parseGif leaves the parser on each element's last token, so nextToken moves to the
            // next element or to the array's end.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                QuestionSticker gif = parseGif(jsonParser);
                // Entries that are not objects, or that lack an id or address, come back null and
                // are left out of the page.
                if (gif != null) {
                    this.items.add(new AssetItem(gif));
                }
            }
            return true;
        }
        if ("pagination".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            int total = 0;
            int count = 0;
            int offset = 0;
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                // Moves from the field name to its value before reading or skipping it.
                jsonParser.nextToken();
                if ("total_count".equals(name)) {
                    total = jsonParser.getValueAsInt();
                } else if ("count".equals(name)) {
                    count = jsonParser.getValueAsInt();
                } else if ("offset".equals(name)) {
                    offset = jsonParser.getValueAsInt();
                } else {
                    jsonParser.skipChildren();
                }
            }
            // With offset 25, count 25 and total 100, 50 < 100 gives true; with offset 75 the sum
            // reaches 100 and gives false. Missing fields stay 0, which gives false.
            this.hasMore = offset + count < total;
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    private static QuestionSticker parseGif(JsonParser jsonParser) throws IOException {
        // A non-object element is skipped whole so the array loop stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        String id = null;
        String url = null;
        float width = 0;
        float height = 0;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A JSON null id is ignored, which leaves id null, and the entry is then dropped.
            if ("id".equals(name) && token != JsonToken.VALUE_NULL) {
                id = jsonParser.getText();
            } else if ("images".equals(name) && token == JsonToken.START_OBJECT) {
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String size = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    // Only the fixed_width rendition is read; every other size is skipped.
                    if ("fixed_width".equals(size) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String key = jsonParser.getCurrentName();
                            jsonParser.nextToken();
                            if ("url".equals(key)) {
                                url = jsonParser.getText();
                            } else if ("width".equals(key)) {
                                // The text is parsed as a float, so both "200" and 200 give 200.0,
                                // and a missing size stays 0.
                                width = Float.parseFloat(jsonParser.getText());
                            } else if ("height".equals(key)) {
                                height = Float.parseFloat(jsonParser.getText());
                            } else {
                                jsonParser.skipChildren();
                            }
                        }
                    } else {
                        jsonParser.skipChildren();
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        // Both id and address are required; width and height may still be 0.
        if (id == null || url == null) {
            return null;
        }
        QuestionSticker gif = new QuestionSticker(id, StickerType.GIF);
        gif.assets.add(url);
        // Its one frame is the image the story shows, at the size the service gives.
        gif.frames.add(StickerFrame.create(id, id, url, width, height, 1.0f));
        return gif;
    }
}
