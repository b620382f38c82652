/*
 * Builds the sectioned row list for place search results. setState clears and refills the rows.
 * The null state lists stored items or a loading row. The results state lists the users list, an
 * optional "no places found" header and an optional typeahead status row. The list is notified
 * once at the end. RowPosition objects are cached per id, so a row keeps the same state object
 * across rebuilds while its index is refreshed.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchResultsAdapter extends SectionedAdapter {
    public final List users;
    public final List items;
    private final Map rowStates;
    public final SearchStatusItem typeaheadState;
    public final EmptyStateItem loadingState;
    private final EmptyStateConfig emptyState;
    public final Context context;
    public SearchState state;
    public final LoadingStateItem loadingRow;
    public final LocationRowAdapter userSection;
    public final SearchStatusRowAdapter placeSection;
    private final ErrorStateItem errorRow;
    public boolean hasEmptyText;
    public boolean hasLoaded;
    public boolean showHeader;

    public SearchResultsAdapter(Context context, LocationListener locationListener, FooterListener footerListener) {
        super();

        this.users = new ArrayList();
        this.items = new ArrayList();
        this.rowStates = new HashMap();
        this.typeaheadState = new SearchStatusItem();
        this.loadingState = new EmptyStateItem();
        this.emptyState = new EmptyStateConfig();
        this.state = SearchState.NULL_STATE;
        this.hasEmptyText = false;
        this.hasLoaded = false;
        this.showHeader = false;

        this.context = context;
        this.loadingRow = new LoadingStateItem(this.context);
        this.userSection = new LocationRowAdapter(this.context,locationListener, false);
        this.placeSection = new SearchStatusRowAdapter(this.context, footerListener);
        this.errorRow = new ErrorStateItem(this.context);

        // Each addRow or addHeader call below names one of these four section adapters as the
        // renderer for its row.
        this.setSections(new Object[]{this.loadingRow, this.userSection, this.placeSection, this.errorRow});
    }

    /**
     * A missing id gets a new RowPosition that is stored, so repeated calls for one id return the
     * same object. Entries from items and users share this one map.
     */
    public static RowPosition getRowState(SearchResultsAdapter adapter, String id) {
        RowPosition state = (RowPosition) adapter.rowStates.get(id);
        if(state == null) {
            state = new RowPosition();
            adapter.rowStates.put(id, state);
        }
        return state;
    }   

    public static void refresh(SearchResultsAdapter adapter) {
    // Until hasLoaded is true, the null state shows one LOADING empty-state row, drawn by the
    // error section, in place of the items.
    if(!adapter.hasLoaded) {
        adapter.addRow(adapter.emptyState, EmptyStateType.LOADING, adapter.errorRow);
    } else {
        for(int i = 0; i < adapter.items.size(); i++) {
            LocationItem item = (LocationItem) adapter.items.get(i);
            RowPosition state = getRowState(adapter, item.getId());
            // index is the item's position in items, e.g. 0, 1 and 2 for three items.
            state.index = i;
            adapter.addRow(((Object) item), ((Object) state), adapter.userSection);
        }
    }
}

public final void setState(SearchState state) {
    this.state = state;

    this.clearRows();

    if(this.state == SearchState.NULL_STATE) {
        refresh(this);
    } else {
        // An empty users list shows the "no places found" header only when hasEmptyText is set;
        // otherwise the section stays blank.
        if(this.users.isEmpty()) {
            if(this.hasEmptyText) {
                this.addHeader(this.context.getString(R.string.no_places_found), this.loadingRow);
            }
        } else {
            for(int i = 0; i < this.users.size(); i++) {
                LocationResultItem item = (LocationResultItem) this.users.get(i);
                RowPosition state_var = getRowState(this, item.location.getId());
                state_var.index = i;
                this.addRow(((Object) item.location), ((Object) state_var), this.userSection);
            }
        }

        // The typeahead status row follows any user rows, using typeaheadState as its item and
        // loadingState as its state.
        if(this.showHeader) {
            this.addRow(this.typeaheadState, this.loadingState, this.placeSection);
        }
    }

    // Rows are announced only once, after every row for the new state has been added.
    this.notifyRowsChanged();
}}
