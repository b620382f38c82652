/*
 * Drives the picker's search results: query changes are passed to an EmojiSearchFilter, whose
 * results come back through onFilterResults into the adapter bound to the results list. Results
 * are applied only for the query still current, and dragging the list hides the keyboard.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.List;

public final class AssetSearchController implements AbsListView.OnScrollListener, EditorStateListener, EmojiFilterListener {
    public final AssetSearchAdapter searchAdapter;
    public final EmojiSearchFilter searchFilter;
    public final AssetStore searchResultsStore;
    public final View resultsView;
    public final FocusCallbacks dataSource;
    /**
     * Query changes are ignored until this is set.
     */
    public boolean isSearchActive;
    public String searchQuery;
    private final View loadingSpinner;
    private final ListView resultsList;

    public AssetSearchController(UserSession userSession, View searchRoot, AssetStore searchResultsStore, FocusCallbacks dataSource, AssetSelectionState selectionState, SearchSectionListener listener) {
        Context context = searchRoot.getContext();
        this.searchResultsStore = searchResultsStore;
        this.dataSource = dataSource;
        this.searchAdapter = new AssetSearchAdapter(context, userSession, selectionState, listener);
        this.searchFilter = new EmojiSearchFilter(context, this);
        this.resultsView = searchRoot.findViewById(R.id.assets_search_results);
        this.loadingSpinner = searchRoot.findViewById(R.id.loading_spinner);
        this.resultsList = (ListView) searchRoot.findViewById(R.id.assets_search_results_list);
        this.resultsList.setAdapter(this.searchAdapter);
        this.resultsList.setOnScrollListener(this);
    }

    @Override
    public void onEditorOffset(int oldOffset, boolean complete) {
        // Moves the spinner by half the offset in the opposite direction; an offset of 100 puts it
        // at -50.
        this.loadingSpinner.setTranslationY(oldOffset / -2.0f);
    }

    @Override
    public void onFilterResults(String query, List results) {
        // Results for a query other than the latest one are dropped, so a slow filter pass for an
        // earlier query cannot overwrite newer results.
        if (CommentPinHelper.equal(query, this.searchQuery)) {
            this.searchAdapter.setResults(results);
        }
    }

    public void onSearchQueryChanged(String query) {
        if (this.isSearchActive) {
            this.searchQuery = query;
            // An empty query clears the results and starts no filter pass; any other query leaves
            // the old results in place until the filter replies.
            if (this.searchQuery.isEmpty()) {
                this.searchAdapter.clearResults();
            }
            setSearchLoading(this, false);
            if (!this.searchQuery.isEmpty()) {
                this.searchFilter.filter(this.searchQuery);
            }
        }
    }

    /**
     * Spinner and list are shown in turn, never together; the adapter's loading flag is cleared
     * whatever isLoading is.
     */
    public static void setSearchLoading(AssetSearchController assetSearchController2, boolean isLoading) {
        boolean showList = true;
        assetSearchController2.loadingSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        ListView listView = assetSearchController2.resultsList;
        if (isLoading) {
            showList = false;
        }
        listView.setVisibility(showList ? View.VISIBLE : View.GONE);
        assetSearchController2.searchAdapter.setLoading(false);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so the keyboard hides when the user starts
        // dragging the list.
        if (scrollState == 1) {
            ViewUtils.hideKeyboard(absListView);
        }
    }
}
