package app.ui;

import java.util.ArrayList;
import java.util.List;

// A page of search results and the cursor that asks for the next page; each search's model fills them.
public abstract class SearchResponse<T> extends ApiResponse {
    protected final List<T> items = new ArrayList<>();
    protected String nextCursor;

    public List<T> getItems() {
        return this.items;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }
}
