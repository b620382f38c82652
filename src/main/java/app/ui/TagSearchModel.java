package app.ui;

import java.util.List;

// The product tag search: its query and the adapter that lists its results.
public final class TagSearchModel {
    public TagSearchAdapter adapter;
    public String searchText;
    public String errorQuery;
    public List lastResults;

    public static void updateProducts(TagSearchModel model, List products) {
        model.errorQuery = null;
        model.lastResults = products;
    }

    public static void showSearchError(TagSearchModel model, String query) {
        model.errorQuery = query;
        TagSearchAdapter.rebuildRows(model.adapter);
    }
}
