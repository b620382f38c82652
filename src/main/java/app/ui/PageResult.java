package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The answer to making a new page: the page made (its id and name), under data.
public class PageResult extends ApiResponse {
    public PageData data;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if (!"data".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return super.parseField(fieldName, jsonParser);
        }
        this.data = new PageData();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("page".equals(field) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                this.data.page = BusinessSummary.parseFromJson(jsonParser);
            } else {
                jsonParser.skipChildren();
            }
        }
        return true;
    }

    // The answer's data: the page made.
    public static final class PageData {
        public BusinessSummary page;
    }
}
