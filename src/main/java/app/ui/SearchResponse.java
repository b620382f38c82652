package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A page of search results and the cursor that asks for the next page; each search's model fills them.
public abstract class SearchResponse<T> extends ApiResponse {
    protected final List<T> items = new ArrayList<>();
    protected String nextCursor;
    private String rankToken;
    public SearchResultsPage page;
    public String catalogId;

    public List<T> getItems() {
        return this.items;
    }

    // The token that ranked this page; asking for the next page sends it back.
    public String getRankToken() {
        return this.rankToken;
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
        if ("rank_token".equals(fieldName)) {
            this.rankToken = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            this.nextCursor = this.rankToken;
            return true;
        }
        if ("catalog_id".equals(fieldName)) {
            this.catalogId = jsonParser.getValueAsString();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
