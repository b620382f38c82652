package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The answer to the query of the pages that the account administers (BusinessProfileUtils.requestPageAdminAccess).
public class PageListResponse extends ApiResponse {
    public PageList data;
    /** The same data, under the name the conversion's page list reads. */
    public PageList payload;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            this.data = this.payload = PageList.parseFromJson(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    // The query's data: the pages, each with the account it is linked to, if any.
    public static final class PageList {
        public List<BusinessSummary> pages;

        static PageList parseFromJson(JsonParser jsonParser) throws IOException {
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                jsonParser.skipChildren();
                return null;
            }
            PageList pageList = new PageList();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String field = jsonParser.getCurrentName();
                if (jsonParser.nextToken() == JsonToken.START_ARRAY && "pages".equals(field)) {
                    pageList.pages = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        pageList.pages.add(BusinessSummary.parseFromJson(jsonParser));
                    }
                } else {
                    jsonParser.skipChildren();
                }
            }
            return pageList;
        }
    }
}
