/*
 * Parses the data object itself and hands every other top-level field to ApiResponse. Inside data,
 * a media_info object is read by PageMediaInfo.parseFromJson, and anything else is skipped along
 * with its children.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** The answer to a story insights ranking query: {"data": {"media_info": ...}}. */
public class PageFetchResponse extends ApiResponse {
    private Data data;

    /**
     * Null when the answer had no data object.
     */
    public Data getData() {
        return this.data;
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A data value that is not an object falls through to the base parser.
        if ("data".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.data = new Data();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("media_info".equals(name) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    this.data.mediaInfo = PageMediaInfo.parseFromJson(jsonParser);
                } else {
                    jsonParser.skipChildren();
                }
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    public static final class Data {
        private PageMediaInfo mediaInfo;

        /**
         * Null when data had no media_info object.
         */
        public PageMediaInfo getMediaInfo() {
            return this.mediaInfo;
        }
    }
}
