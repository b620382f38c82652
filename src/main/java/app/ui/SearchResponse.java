package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A page of search results and the cursor that asks for the next page; each search's model fills them.
public abstract class SearchResponse<T> extends ApiResponse {
    protected final List<T> items = new ArrayList<>();
    protected String nextCursor;
    public SearchResultsPage page;
    public String catalogId;

    public List<T> getItems() {
        return this.items;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("page".equals(fieldName)) {
            this.page = SearchResultsPage.parseFromJson(jsonParser);
            return true;
        }
        if ("catalog_id".equals(fieldName)) {
            this.catalogId = jsonParser.getValueAsString();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
