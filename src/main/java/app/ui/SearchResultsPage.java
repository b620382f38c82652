package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// One page of product search results and its paging info.
public final class SearchResultsPage {
    public PagingInfo2 pageInfo;
    public List<ProductSummary> items;

    public static SearchResultsPage parseFromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        SearchResultsPage page = new SearchResultsPage();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("page_info".equals(field)) {
                page.pageInfo = PagingInfo2.parseFromJson(jsonParser);
            } else if ("items".equals(field) && token == JsonToken.START_ARRAY) {
                page.items = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ProductSummary item = ProductSummary.parseFromJson(jsonParser);
                    if (item != null) {
                        page.items.add(item);
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return page;
    }
}
