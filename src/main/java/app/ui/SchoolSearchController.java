/*
 * Builds the school search list from three pieces of state that callers set: results, searched and
 * the loading state's visible flag. buildModels clears all rows and rebuilds them from scratch, so
 * it must be called after any of these change for the list to reflect it. Results come first under
 * a header, and a final section chooses between the loading row, the footnote and a no-results
 * message.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SchoolSearchController extends SectionedAdapter {
    private final DividerBinder headerSpec;
    private final TextRowAdapter footnoteAdapter;
    public boolean searched = false;
    private final TextRow footnote;
    private final SearchStatusRowAdapter loadingAdapter;
    private final SearchStatusItem loadingModel;
    public final EmptyStateItem loadingState;
    private final HeaderBinder headerAdapter;
    public List<SchoolInfo> results;
    private final SchoolSearchResultAdapter searchResultAdapter;
    private final HeaderRowItem header;
    private final TwoLineItem emptyState;
    private final TwoLineTextAdapter emptyStateAdapter;

    public SchoolSearchController(Context context, SchoolSearchListener schoolSearchListener) {

        this.searchResultAdapter = new SchoolSearchResultAdapter(context, schoolSearchListener);
        this.headerAdapter = new HeaderBinder(context);
        this.footnoteAdapter = new TextRowAdapter(context);
        this.loadingAdapter = new SearchStatusRowAdapter(context, null);
        this.emptyStateAdapter = new TwoLineTextAdapter(context);
        // Registers the adapter for each row type that buildModels uses: header, footnote, empty
        // state, result and loading.
        registerAdapters(this.headerAdapter, this.footnoteAdapter, this.emptyStateAdapter, this.searchResultAdapter, this.loadingAdapter);
        this.loadingState = new EmptyStateItem();
        this.header = new HeaderRowItem(R.string.search_school_header);
        this.headerSpec = new DividerBinder();
        this.headerSpec.configure(true, true);
        this.footnote = new TextRow(context.getString(R.string.search_school_footnote));
        // The no-results message reuses the footnote string as its second line.
        this.emptyState = new TwoLineItem(context.getString(R.string.no_results_found), context.getString(R.string.search_school_footnote));
        this.loadingModel = new SearchStatusItem();
        this.results = new ArrayList<>();
    }

    public final void buildModels() {
        clearModels();
        // The header appears only when there is at least one result, and each result then gets its
        // own row.
        if (!this.results.isEmpty()) {
            addSection(this.header, this.headerSpec, this.headerAdapter);
            Iterator<SchoolInfo> it = this.results.iterator();
            while (it.hasNext()) {
                addSection(it.next(), null, this.searchResultAdapter);
            }
        }
        // While loading, the loading row is followed by the footnote. Otherwise the no-results
        // message appears only after a search that returned nothing. For example, searched true
        // with zero results gives the empty state, while searched false or any results gives the
        // footnote.
        if (this.loadingState.visible) {
            addSection(this.loadingModel, this.loadingState, this.loadingAdapter);
            addSection(this.footnote, null, this.footnoteAdapter);
        } else if (!this.searched || !this.results.isEmpty()) {
            addSection(this.footnote, null, this.footnoteAdapter);
        } else {
            addSection(this.emptyState, null, this.emptyStateAdapter);
        }
        // notifyChanged runs once, after the whole rebuild, so the list updates a single time.
        notifyChanged();
    }
}
