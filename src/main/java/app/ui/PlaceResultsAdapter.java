package app.ui;

import android.content.Context;
import android.text.TextUtils;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The places tab's list: the places found for the query (pages appended), the places last opened for an empty
// query (under the location empty state while the device's location can't be used), "no places found", and the
// status row ("Searching…", or "search for" to retry) while a request is out.
public final class PlaceResultsAdapter extends SectionedAdapter {
    public final SearchStatusItem header = new SearchStatusItem();
    public final EmptyStateItem footer = new EmptyStateItem();
    public final List<LocationItem> places = new ArrayList<>();
    private final Map<String, RowPosition> rowStates = new HashMap<>();
    private final Context context;
    private final PlacesSearchService service;
    private final LoadingStateItem noResultsRow;
    private final LocationRowAdapter placeRows;
    private final SearchStatusRowAdapter statusRow;
    private final LocationEmptyAdapter locationEmptyRow;
    private String query = "";
    public String rankToken;
    public boolean loaded;
    public boolean loading;

    public PlaceResultsAdapter(Context context, LocationListener listener, PlacesSearchService service) {
        this.context = context;
        this.service = service;
        this.noResultsRow = new LoadingStateItem(context);
        this.placeRows = new LocationRowAdapter(context, listener, false);
        this.statusRow = new SearchStatusRowAdapter(context, listener instanceof FooterListener ? (FooterListener) listener : null);
        this.locationEmptyRow = new LocationEmptyAdapter(context);
        setSections(new Object[]{this.locationEmptyRow, this.noResultsRow, this.placeRows, this.statusRow});
    }

    // Shows what is known for a new query at once: its cached places, or the places last opened for an empty one.
    // Returns whether that is the query's whole answer, so no request is needed.
    public boolean hasCached(String query) {
        this.query = query;
        this.places.clear();
        boolean complete;
        if (TextUtils.isEmpty(query)) {
            this.places.addAll(PlaceTracker.INSTANCE.getPlaces());
            this.rankToken = null;
            complete = true;
        } else {
            CachedResult cached = this.service.get(query);
            if (cached.items != null) {
                this.places.addAll(cached.items);
            }
            this.rankToken = cached.cursor;
            complete = cached.status == CachedResult.Status.FULL;
        }
        this.loaded = complete;
        refresh(this);
        return complete;
    }

    // Adds a page of places, leaving out those already listed.
    public static void setPlaces(PlaceResultsAdapter adapter, List<LocationItem> places) {
        for (LocationItem place : places) {
            if (!adapter.contains(place.getId())) {
                adapter.places.add(place);
            }
        }
    }

    private boolean contains(String id) {
        for (LocationItem place : this.places) {
            if (id != null && id.equals(place.getId())) {
                return true;
            }
        }
        return false;
    }

    public static void refresh(PlaceResultsAdapter adapter) {
        adapter.clearRows();
        if (TextUtils.isEmpty(adapter.query)) {
            LocationState location = LocationState.of(adapter.context);
            if (!location.isUsable()) {
                adapter.addRow(location, location, adapter.locationEmptyRow);
            }
        }
        if (adapter.loaded && adapter.places.isEmpty() && !TextUtils.isEmpty(adapter.query)) {
            adapter.addHeader(adapter.context.getString(R.string.no_places_found), adapter.noResultsRow);
        }
        for (int i = 0; i < adapter.places.size(); i++) {
            LocationItem place = adapter.places.get(i);
            RowPosition state = adapter.rowStates.get(place.getId());
            if (state == null) {
                state = new RowPosition();
                adapter.rowStates.put(place.getId(), state);
            }
            state.index = i;
            adapter.addRow(place, state, adapter.placeRows);
        }
        if (adapter.loading) {
            adapter.addRow(adapter.header, adapter.footer, adapter.statusRow);
        }
        adapter.notifyRowsChanged();
    }

    // The ids of the places listed, logged with each search event.
    public List<String> getSearchSessionId() {
        List<String> ids = new ArrayList<>();
        for (LocationItem place : this.places) {
            ids.add(place.getId());
        }
        return ids;
    }
}
