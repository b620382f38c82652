/*
 * Reads one rendition object, storing its addresses and size texts as strings and its byte sizes
 * as longs. Width and height stay strings and are converted only when asked for. Any field it does
 * not know is skipped.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// One image rendition of a gif search result: its GIF, mp4 and webp addresses and sizes in bytes.
public final class GiphyImageVariant {
    public String url;
    public String mp4Url;
    public String webpUrl;
    /**
     * Kept as the text the service sent; getWidth and getHeight convert it when called.
     */
    public String width;
    public String height;
    public long size;
    public long mp4Size;
    public long webpSize;

    public int getWidth() {
        return parseInt(this.width);
    }

    public int getHeight() {
        return parseInt(this.height);
    }

    /**
     * A null or non-numeric text gives 0 instead of throwing: "240" gives 240 and "abc" gives 0.
     */
    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static GiphyImageVariant parseFromJson(JsonParser jsonParser) throws IOException {
        GiphyImageVariant variant = new GiphyImageVariant();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // A JSON null becomes null; otherwise the scalar is read as text, so a number such as
            // 480 becomes "480".
            String value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString();
            if ("url".equals(fieldName)) {
                variant.url = value;
            } else if ("mp4".equals(fieldName)) {
                variant.mp4Url = value;
            } else if ("webp".equals(fieldName)) {
                variant.webpUrl = value;
            } else if ("width".equals(fieldName)) {
                variant.width = value;
            } else if ("height".equals(fieldName)) {
                variant.height = value;
            } else if ("size".equals(fieldName)) {
                // A byte size such as "12345" gives 12345; a missing field leaves 0, and so does
                // unreadable text.
                variant.size = parseLong(value);
            } else if ("mp4_size".equals(fieldName)) {
                variant.mp4Size = parseLong(value);
            } else if ("webp_size".equals(fieldName)) {
                variant.webpSize = parseLong(value);
            } else {
                jsonParser.skipChildren();
            }
        }
        return variant;
    }
}
