/*
 * Runs the hashtag tab of search. Query text from the host enters onQueryTextChange, which either
 * fills the adapter from the search store cache or asks SearchRequestController for a network
 * fetch. Responses and errors return through onSearchResponse and onSearchError, which drop
 * replies for any query other than the current one. The flags hasMore, hasError and scrollToTop,
 * shared by these callbacks, control paging in onLoadMore, retry and the status row. onCreate must
 * run first because the view and host callbacks use the adapter, logger and receiver it builds.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.List;

// A tab in search which shows all hashtags matching a particular query.
public final class HashtagSearchFragment extends BaseFragment
        implements PaginationListener, SearchListener, TypeaheadDelegate,
        HashtagListener, AnalyticsModule {

    private UserSession userSession;
    public HashtagResultsAdapter adapter;
    public ListView listView;
    public String query;
    /**
     * Cleared on error or when a page reports no more results or comes back empty; onLoadMore
     * fetches nothing while it is false.
     */
    public boolean hasMore;
    /**
     * Set by onSearchError and cleared by the next accepted response; it switches the status row
     * to the "search for" text, blocks paging and enables onRetry.
     */
    public boolean hasError;
    /**
     * True for a new query and false for later pages, so only first-page responses jump the list
     * back to the top.
     */
    public boolean scrollToTop;
    /**
     * Set by onDataStale and consumed once in onResume.
     */
    private boolean needsRefresh;
    private BroadcastRegistration updateListener;

    private SearchSession session;
    private SearchEventLogger analytics;
    private SearchRequestController searchRequester;
    private SearchStore searchStore;

    // Query / search callbacks.

    @Override
    public void onQueryTextChange(String newText) {
        // Repeating the same text does nothing, so a host resync does not restart the search or
        // its analytics session.
        if (newText.equals(query))
            return;
        query = newText;
        analytics.startNewSearch();
        scrollToTop = true;
        hasMore = true;
        // On a cache hit the rows show at once, no request is sent, and the results are logged as
        // a new query.
        if (adapter.loadFromCache(query)) {
            adapter.loading = false;
            HashtagResultsAdapter.refresh(adapter);
            fetchResults(this, true);
        } else {
            // Remote fetch.
            searchRequester.search(newText);
            showStatus(newText, true);
        }
    }

    private String getSearchToken() {
        // Chooses which of the adapter's two rank tokens goes into results and resume logging.
        return adapter.useAltToken
                ? adapter.altRankToken : adapter.rankToken;
    }

    /**
     * The flag is stored as the adapter's status-row visibility. With an error the row shows the
     * anchor text in blue; otherwise it shows "searching" in grey and the anchor is not used.
     */
    private void showStatus(CharSequence anchorText, boolean clearRows) {
        String statusStr;
        int statusTextColor;
        if (hasError) {
            statusTextColor = ColorResolver.getColor(getContext(), R.color.blue_5);
            statusStr = getResources().getString(R.string.search_for_x, anchorText);
        } else {
            statusTextColor =
                    ColorResolver.getColor(getContext(), R.color.grey_5);
            statusStr = getContext().getString(R.string.searching);
        }
        adapter.loading = true;
        adapter.statusState.visible = clearRows;
        adapter.status.show(statusStr, statusTextColor);
        HashtagResultsAdapter.refresh(adapter);
    }

    @Override
    public void onSearchError(String query, ApiError error) {
        // A failure for an older query is ignored so it cannot mark the current search as failed.
        if (query.equals(this.query)) {
            hasMore = false;
            hasError = true;
            showStatus(this.query, false);
        }
    }

    @Override
    public void onSearchResponse(String query, ApiResponse response) {
        HashtagSearchResponse searchResult = (HashtagSearchResponse) response;
        // A late response for a query the user has since replaced is discarded.
        if (!query.equals(this.query)) {
            return;
        }

        // A missing token is only reported; the response is still applied and the empty token is
        // stored.
        if (TextUtils.isEmpty(searchResult.getRankToken())) {
            ErrorReporter.report("HashtagSearchResponse", "Invalid HashtagSearchResponse format, " +
                    "missing rankToken");
        }

        List<Hashtag> hashtags = searchResult.getHashtags();
        hasError = false;
        adapter.rankToken = searchResult.getRankToken();
        adapter.hasResults = true;
        HashtagResultsAdapter.setHashtags(adapter, hashtags);
        HashtagResultsAdapter.refresh(adapter);
        // Only a new query jumps to the first row; load-more pages keep the scroll position.
        if (scrollToTop) {
            listView.setSelection(0);
        }

        // Example: hasMore true but zero hashtags gives false, so an empty page stops further
        // paging.
        hasMore = searchResult.hasMore && !hashtags.isEmpty();
        adapter.loading = false;
        // A second refresh is needed because the loading flag changed after the first one.
        HashtagResultsAdapter.refresh(adapter);
        fetchResults(this, false);
    }

    public static void fetchResults(HashtagSearchFragment fragment, boolean isNewQuery) {
        fragment.analytics.logResults(
                fragment.getSearchToken(),
                fragment.query,
                isNewQuery,
                fragment.adapter.getSessionId());
    }

    // SearchRequestController callbacks.

    @Override
    public ApiRequest createSearchRequest(String searchQuery) {
        // The store supplies the ids to exclude and the rank token for this query, and they are
        // sent with a page size of 30.
        SearchContext searchContext = searchStore.getSearchContext(searchQuery);
        List excludeList = searchContext.ids;
        String rankToken = searchContext.token;

        ApiRequestBuilder requestBuilder = HashtagRequestFactory.buildSearch(
          new ApiRequestBuilder(userSession), searchQuery, 30, rankToken, excludeList);
        requestBuilder.setResponseClass(HashtagSearchResponse.class);
        // The extra request option is applied only while the experiment flag is on.
        if (ExperimentFlags.HASHTAG_REQUEST_OPTION.get())
            requestBuilder.applyRequestOption();
        return requestBuilder.build();
    }

    // Host callbacks.

    private SearchHost getSearchHost() {
        // Returns null when there is no parent fragment; only syncQueryFromHost checks for that.
        return (SearchHost) mParentFragment;
    }

    @Override
    public void syncQueryFromHost() {
        if (getSearchHost() != null) {
            // The host's session must be the same object the logger was built with.
            Checks.check(getSearchHost().getSession() == analytics.searchSession);
            onQueryTextChange(getSearchHost().getQuery());
            // For an empty query the cached contents are loaded again, even when onQueryTextChange
            // returned early because the text had not changed.
            if (TextUtils.isEmpty(query)) {
                adapter.loadFromCache(query);
            }
        }
    }

    @Override
    public void onQueryCleared(String newText) {
    }

    @Override
    public void onQuerySubmitted(String resubmittedQuery) {
    }

    @Override
    public void onResultsDismissed() {
    }

    @Override
    public void onRefresh() {
        getSearchHost().refreshResults();
    }

    @Override
    public boolean onBackPressed() {
        analytics.logExit(query);
        // Logs the exit and returns false, so the back press leaves the search screen.
        return false;
    }

    // Fragment lifecycle.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int requestId = PerfTracer.begin(this, 1587394850);
        super.onCreate(savedInstanceState);

        userSession = SessionFactory.fromArguments(mArguments);
        // A parent SearchHost is required at creation, since its session feeds the logger.
        session = getSearchHost().getSession();
        // Built here, activated in onViewCreated and deactivated in onDestroy.
        updateListener = new ReceiverBuilder(getContext())
                .local()
                .addReceiver("BROADCAST_UPDATED_SEARCHES",
                        new UpdatedSearchesReceiver(this))
                .build();

        searchStore = SearchStoreHolder.getInstance().searchStore;
        adapter = new HashtagResultsAdapter(
                getContext(),
                userSession,
                this,
                searchStore);

        analytics = new SearchEventLogger(this, session);

        searchRequester = new SearchRequestController(this, searchStore,
                false);
        // Routes search responses and errors back to this fragment.
        searchRequester.listener = this;
        PerfTracer.end(this, 1230083400, requestId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int requestId = PerfTracer.begin(this, -1569584366);
        View view = inflater.inflate(R.layout.layout_search, container, false);
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        ListenerRegistry registry = new ListenerRegistry();
        registry.add(new SearchScrollListener(this));
        registry.add(new HashtagScrollListener(this, listView, adapter, new LoadMoreTrigger(this)));
        // The list accepts a single scroll listener, so the registry combines both listeners into
        // one.
        listView.setOnScrollListener(registry);
        PerfTracer.end(this, -1232202571, requestId);
        return view;
    }

    @Override
    public void onDestroy() {
        int requestId = PerfTracer.begin(this, -1257575453);
        // The requester is released before the fragment is torn down.
        searchRequester.release();
        updateListener.deactivate();
        super.onDestroy();
        PerfTracer.end(this, -642936788, requestId);
    }

    @Override
    public void onResume() {
        int requestId = PerfTracer.begin(this, -1221489232);
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            // Logs one resume event for each stale notice, with the current query and token.
            analytics.logResume(query, getSearchToken(), adapter.getSessionId());
        }
        PerfTracer.end(this, -2055003384, requestId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateListener.activate();
        // On the first view with no query yet, a session is started and the cache must already
        // hold results for the empty query.
        if (TextUtils.isEmpty(query)) {
            analytics.startNewSearch();
            Checks.check(
                    adapter.loadFromCache(query));
            fetchResults(this, true);
        }
    }

    @Override
    public boolean canSelectHashtag(Hashtag hashtag) {
        // Returns false for every hashtag.
        return false;
    }

    @Override
    public void onHashtagClicked(Hashtag hashtag, int position) {
        String title = hashtag.name;
        // The token is chosen for the clicked hashtag itself, unlike getSearchToken, which follows
        // the adapter flag.
        String rankToken = adapter.isAlternate(title)
                ? adapter.altRankToken : adapter.rankToken;
        analytics.logClick(
                SearchSource.HASHTAG,
                hashtag.name,
                position,
                query,
                adapter.getSessionId(),
                rankToken);
        getSearchHost().getNavigator().openHashtag(getActivity(), hashtag, query, rankToken, position, this);
        HashtagTracker.instance.track(hashtag);
    }

    @Override
    public void onLoadMore() {
        // Example: the query "a" has length 1, so nothing loads; an empty query, an error, a
        // request in flight or no further pages also stop paging.
        if (!hasMore
                || hasError
                || searchRequester.isLoading()
                || TextUtils.isEmpty(query)
                || query.length() <= 1) {
            return;
        }

        scrollToTop = false;
        searchRequester.loadMore(query);
        // The anchor is null here, but hasError is false at this point, so the status row never
        // uses it.
        showStatus(null, true);
    }

    @Override
    public void onRetry() {
        if (hasError) {
            // Paging is allowed again; hasError stays set until a response for the query arrives.
            hasMore = true;
            searchRequester.retry(query);
            getSearchHost().refreshResults();
        }
    }

    @Override
    public void onDataStale() {
        // Only sets the flag; the logging happens on the next onResume.
        needsRefresh = true;
    }

    // Analytics

    @Override
    public String getModuleName() {
        // Name under which the analytics events of this tab are grouped.
        return "search_tags";
    }
}
