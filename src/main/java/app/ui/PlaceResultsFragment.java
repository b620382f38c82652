/*
 * Shows place search results for a typed query in a list backed by PlaceResultsAdapter.
 * SearchRequestController issues the searches and next pages, and SearchEventLogger records back,
 * select, refresh and resume events. A query change either reuses a result cached in the adapter
 * or schedules a request. The success and error callbacks act only when their query equals the
 * current one, so late replies for older text are dropped. The flags failed, hasMore and
 * scrollToTop are shared between these callbacks and gate paging, retry and scrolling. onCreate
 * builds the adapter, logger and controller that onCreateView and every later callback use.
 */
package app.ui;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.List;

public final class PlaceResultsFragment extends BaseFragment implements LocationListener, AnalyticsModule, TypeaheadDelegate, PaginationListener, SearchListener {
    public PlaceResultsAdapter resultsAdapter;
    public String query;
    public SearchEventLogger searchSession;
    private BroadcastRegistration broadcastListener;
    public boolean failed;
    public boolean hasMore;
    public ListView listView;
    private boolean resumeRefreshPending;
    public UserSession searchArgs;
    public final Runnable searchRunnable = new SearchRunnable(this);
    private PlacesSearchService placesSearchService;
    private SearchRequestController searchRequestManager;
    public boolean scrollToTop;
    public SearchSession waterfallId;

    /**
     * The parent fragment must implement SearchHost, or this cast throws.
     */
    private final SearchHost getHostCallbacks() {
        return (SearchHost) this.mParentFragment;
    }

    @Override
    public final String getModuleName() {
        return "search_places";
    }

    @Override
    public final boolean isPlaceSelectable(LocationItem place) {
        return false;
    }

    @Override
    public final void loadNextPage() {
        // Pages only when more results are expected, the last request did not fail, nothing is in
        // flight, and the query has at least two characters. For example, "a" never pages.
        if (this.hasMore && !this.failed && !this.searchRequestManager.isInFlight() && !TextUtils.isEmpty(this.query) && this.query.length() > 1) {
            // Cleared so that onSearchSuccess keeps the current scroll position when the next page
            // arrives.
            this.scrollToTop = false;
            this.searchRequestManager.requestNextPage(this.query);
            // A null query is fine here: failed is false on this path, so showSearchingState never
            // formats the query.
            this.showSearchingState(null, true);
        }
    }

    @Override
    public final boolean onBackPressed() {
        this.searchSession.logBack(this.query);
        return false;
    }

    @Override
    public final void onPlaceSelected(LocationItem place, int index) {
        // The rank token comes from the last successful response and is passed to both the logger
        // and the opened place.
        String rankToken = this.resultsAdapter.rankToken;
        this.searchSession.logSelect(SearchSource.PLACE, place.getId(), index, this.query, this.resultsAdapter.getSearchSessionId(), rankToken);
        getHostCallbacks().getNavigator().openPlace(getActivity(), place, this.query, rankToken, index, false, this);
        PlaceTracker.INSTANCE.record(place);
    }

    @Override
    public final void onSearchCancel(String query) {
    }

    @Override
    public final void onSearchDismissed() {
    }

    @Override
    public final void retryFailedSearch() {
        // Retry applies only after a failure. hasMore is restored because onSearchError cleared
        // it.
        if (this.failed) {
            this.hasMore = true;
            this.searchRequestManager.retry(this.query);
            this.requestRefresh();
        }
    }

    @Override
    public final void onQueryChanged(String query) {
        // A repeat of the current query is ignored, so the logger session is not reset. On the
        // first call this.query is null and never equals the new text.
        if (!query.equals(this.query)) {
            this.query = query;
            this.searchSession.reset();
            this.scrollToTop = true;
            this.hasMore = true;
            // Cached path: no request is made. Loading is cleared and the refresh is logged with
            // restoringQuery true.
            if (this.resultsAdapter.hasCached(this.query)) {
                PlaceResultsAdapter adapter = this.resultsAdapter;
                adapter.loading = false;
                PlaceResultsAdapter.refresh(adapter);
                refreshResults(this, true);
                return;
            }
            // Uncached path: the search is scheduled and the header shows the searching state with
            // the progress footer.
            this.searchRequestManager.scheduleSearch(query);
            showSearchingState(query, true);
        }
    }

    @Override
    public final ApiRequest createRequest(String queryString) {
        Location location = getHostCallbacks().getLocation();
        SearchParams params = this.placesSearchService.parse(queryString);
        return PlaceSearchRequests.create(this.searchArgs, queryString, location, 30, params.queryText, params.terms, false);
    }

    @Override
    public final void onSearchSuccess(String query, ApiResponse apiResponse) {
        PlaceSearchResponse response = (PlaceSearchResponse) apiResponse;
        // Drops replies for stale queries. For example, a late reply for "ca" after the user typed
        // "caf" is ignored.
        if (query.equals(this.query)) {
            // A missing rank token is only logged. The places are still shown.
            if (TextUtils.isEmpty(response.getRankToken())) {
                Logger.logError("PlaceSearchResponse", "Invalid PlaceSearchResponse format, missing rankToken");
            }
            List<LocationItem> places = response.getPlaces();
            this.failed = false;
            PlaceResultsAdapter adapter = this.resultsAdapter;
            adapter.rankToken = response.getRankToken();
            adapter.loaded = true;
            PlaceResultsAdapter.setPlaces(adapter, places);
            PlaceResultsAdapter.refresh(adapter);
            // scrollToTop is true after a new query and false after paging, so only fresh results
            // jump to the first row.
            if (this.scrollToTop) {
                this.listView.setSelection(0);
            }
            // Paging stops on an empty page even if the server reports more results.
            this.hasMore = response.hasMoreResults && !places.isEmpty();
            adapter = this.resultsAdapter;
            // Loading is cleared only after the places are in the adapter, which gives a second
            // refresh.
            adapter.loading = false;
            PlaceResultsAdapter.refresh(adapter);
            refreshResults(this, false);
        }
    }

    @Override
    public final void onSearchError(String query, ApiError apiError) {
        if (query.equals(this.query)) {
            // With hasMore false, loadNextPage stays blocked until retryFailedSearch sets it
            // again. failed switches the header to the search_for_x message.
            this.hasMore = false;
            this.failed = true;
            showSearchingState(this.query, false);
        }
    }

    @Override
    public final void onSearchStart(String query) {
    }

    @Override
    public final void requestRefresh() {
        getHostCallbacks().refresh();
    }

    @Override
    public final void restoreQuery() {
        // The host's waterfall must still be the one the logger was created with in onCreate.
        Checks.check(getHostCallbacks().getWaterfallId() == this.searchSession.session);
        // Reapplies the host's initial query. If it matches the current query, nothing changes.
        onQueryChanged(getHostCallbacks().getInitialQuery());
        if (TextUtils.isEmpty(this.query)) {
            this.resultsAdapter.hasCached(this.query);
        }
    }

    @Override
    public final void markResumePending() {
        this.resumeRefreshPending = true;
    }

    /**
     * restoringQuery is true on the cached-query path and false after a network result.
     */
    public static void refreshResults(PlaceResultsFragment fragment, boolean restoringQuery) {
        fragment.searchSession.logRefresh(fragment.resultsAdapter.rankToken, fragment.query, restoringQuery, fragment.resultsAdapter.getSearchSessionId());
    }

    private void showSearchingState(CharSequence query, boolean showProgress) {
        int color;
        String message;
        // After a failure the header shows search_for_x with the query in blue. Otherwise it shows
        // the searching text in grey.
        if (this.failed) {
            color = ColorResolver.getColor(getContext(), R.color.blue_5);
            message = getResources().getString(R.string.search_for_x, query);
        } else {
            color = ColorResolver.getColor(getContext(), R.color.grey_5);
            message = getContext().getString(R.string.searching);
        }
        PlaceResultsAdapter adapter = this.resultsAdapter;
        // loading is set in both branches. showProgress alone decides whether the footer is
        // visible.
        adapter.loading = true;
        adapter.footer.visible = showProgress;
        adapter.header.setText(message, color);
        PlaceResultsAdapter.refresh(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The token returned by start is handed back to the matching stop call.
        int traceToken = PerfTracer.start(this, 1580811283);
        super.onCreate(savedInstanceState);
        this.searchArgs = ArgumentsParser.parse(this.mArguments);
        this.waterfallId = getHostCallbacks().getWaterfallId();
        // BroadcastUpdateListener receives BROADCAST_UPDATED_SEARCHES actions for this fragment.
        this.broadcastListener = new ReceiverBuilder(getContext()).start().onAction("BROADCAST_UPDATED_SEARCHES", new BroadcastUpdateListener(this)).register();
        this.placesSearchService = PlacesSearchServiceProvider.getInstance().service;
        this.resultsAdapter = new PlaceResultsAdapter(getContext(), this, this.placesSearchService);
        this.searchSession = new SearchEventLogger(this, this.waterfallId);
        this.searchRequestManager = new SearchRequestController(this, this.placesSearchService, false);
        // Routes search results and errors back to onSearchSuccess and onSearchError.
        this.searchRequestManager.listener = this;
        PerfTracer.stop(this, 1766949780, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceToken = PerfTracer.start(this, 437409876);
        View view = inflater.inflate(R.layout.layout_search, container, false);
        this.listView = (ListView) view.findViewById(android.R.id.list);
        this.listView.setAdapter(this.resultsAdapter);
        // ListView accepts a single scroll listener, so the registry combines keyboard hiding with
        // result scrolling.
        ListenerRegistry registry = new ListenerRegistry();
        registry.add(new HideKeyboardScrollListener(this));
        registry.add(new ResultsScrollListener(this, this.listView, this.resultsAdapter, new ResultsScrollCallback(this)));
        this.listView.setOnScrollListener(registry);
        PerfTracer.stop(this, 838632050, traceToken);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.start(this, -1722926241);
        this.searchRequestManager.destroy();
        this.broadcastListener.unregister();
        super.onDestroy();
        PerfTracer.stop(this, 1750902053, traceToken);
    }

    @Override
    public final void onResume() {
        int traceToken = PerfTracer.start(this, -1788938878);
        super.onResume();
        // Back from the system's location prompt or settings, the location empty state is read again.
        PlaceResultsAdapter.refresh(this.resultsAdapter);
        // The resume event is logged once for each markResumePending call.
        if (this.resumeRefreshPending) {
            this.resumeRefreshPending = false;
            this.searchSession.logResume(this.query, this.resultsAdapter.rankToken, this.resultsAdapter.getSearchSessionId());
        }
        PerfTracer.stop(this, 1448157533, traceToken);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.broadcastListener.register();
    }
}
