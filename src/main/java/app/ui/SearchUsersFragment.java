/*
 * A user-search tab that runs inside a parent fragment cast to SearchHost. The host supplies the
 * search session, the current query, the result navigator and a query dispatcher. Between onStart
 * and onStop this fragment sits in the dispatcher's listeners, so new queries reach
 * onQueryChanged. A new query is either answered by the adapter itself or sent through
 * SearchRequestController, whose replies land in onSearchSucceeded and onSearchFailed and are
 * dropped once the query has changed. Clicks, impressions, loads, resumes and exits are logged
 * through SearchEventLogger.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class SearchUsersFragment
        extends ListViewFragment implements PaginationListener, SearchTabListener,
        TypeaheadDelegate, UserResultDelegate, ResultsListDelegate, UserSearchList {
    private SearchEventLogger searchLogger;
    /**
     * Set through markPendingReload and consumed by the next onResume, which logs one resume
     * event.
     */
    private boolean pendingReload;
    private SearchRequestController requestController;
    private SearchRequestStore requestStore;
    private BroadcastRegistration registration;
    private UserSession userSession;
    public SearchSuggestionsAdapter adapter;
    public boolean hasMore;
    public boolean shouldScrollToTop;
    // true after a failed request, while the "search for" retry hint is shown
    public boolean searchDone;
    /**
     * Starts as null. onQueryChanged compares with q.equals, so the first query is always treated
     * as new; the TextUtils.isEmpty checks elsewhere accept null.
     */
    public String query;
    public ListView listView;
    private String sessionId;
    public SearchSession session;
    private FeedActions feedActions;
    /**
     * Final so onDestroy removes the same listener that onCreate added.
     */
    private final EventListener followListener = new SearchUsersFollowListener(this);

    @Override
    public final void markPendingReload() {
        this.pendingReload = true;
    }

    @Override
    public final void onRequestStarted(String q) {}

    @Override
    public final void onRequestFinished(String q) {}

    @Override
    public final void hideKeyboard() {
        getHost(this).hideKeyboard();
    }

    @Override
    public final void onSearchTabShown() {
        // The logger was built in onCreate from the host's session, so the host must still report
        // that same session when the tab is shown.
        Preconditions.checkState(getHost(this).getSearchSession() == this.searchLogger.session);
        // Pulls in the query typed while the tab was hidden; it does nothing if the query is
        // unchanged.
        onQueryChanged(getHost(this).getQuery());
        if (TextUtils.isEmpty(this.query)) {
            this.adapter.updateQuery(this.query);
            // The suggestions load once a session, and show as they come while the query is still empty.
            if (SuggestionStore.forSession(this.userSession).getItems(SuggestionType.USERS).isEmpty()) {
                // The callback checks again for an empty query, because the user may have typed
                // before the load finished.
                SuggestionStore.load(this, this.userSession, () -> {
                    if (TextUtils.isEmpty(this.query)) {
                        this.adapter.updateQuery(this.query);
                        this.adapter.reload();
                    }
                });
            }
        }
    }

    @Override
    public final void onQueryChanged(String q) {
        // A repeated query is ignored. A new one resets the logger's state, scrolling to the top,
        // paging and the failure flag.
        if (!q.equals(this.query)) {
            this.query = q;
            this.searchLogger.resetForNewQuery();
            this.shouldScrollToTop = true;
            this.hasMore = true;
            this.searchDone = false;
            // If updateQuery returns true, the adapter reloads and a forced refresh is logged with
            // no network request. Otherwise a search starts and the grey "searching" row appears
            // ahead of the list.
            if (this.adapter.updateQuery(this.query)) {
                this.adapter.reload();
                refreshResults(this, true);
            } else {
                this.requestController.search(q);
                updateSearchHint(q, true);
            }
        }
    }

    /**
     * Keyed by the adapter's mode: its next cursor while its query is empty, otherwise its query.
     */
    public static String getSearchKey(SearchUsersFragment fragment) {
        return fragment.adapter.isEmptyQuery ?
                fragment.adapter.nextCursor : fragment.adapter.query;
    }

    public static void refreshResults(SearchUsersFragment fragment, boolean forceRefresh) {
        fragment.searchLogger.logResultsLoaded(getSearchKey(fragment), fragment.query,
                         forceRefresh, fragment.adapter.getUserIds());
    }

    /**
     * The cast fails if the parent fragment is not a SearchHost; callers from onCreate onward rely
     * on the parent being one.
     */
    public static SearchHost
    getHost(SearchUsersFragment fragment) {
        return (SearchHost) fragment.mParentFragment;
    }
    
    private void logSearchImpression(String id, int position, String key) {
        this.searchLogger.logResultEvent(SearchSource.USER,
                id, position, this.query, 
                this.adapter.getUserIds(),
                key);
    }

    /**
     * After a failure the hint is a blue "search for" the given query; otherwise it is a grey
     * "searching" row. onLoadMore passes null, which is fine because it only runs while searchDone
     * is false.
     */
    private void updateSearchHint(CharSequence queryToLoad,
            boolean ahead) {
        String text;
        int textColor;

        if (this.searchDone) {
            textColor = ColorResources.getColor(getContext(), R.color.blue_5);
            text = getResources().getString(R.string.search_for_x, queryToLoad);
        } else {
            textColor = ColorResources.getColor(getContext(), R.color.grey_5);
            text = getContext().getString(R.string.searching);
        }

        adapter.setPendingLoad(text, textColor, ahead);
    }

    private String resolveSearchKey(String id) {
        return this.adapter.isSuggested(id) ? this.adapter.nextCursor : this.adapter.query;
    }

    @Override
    public final void onSearchFailed(String q, ApiError apiError) {
        // Only a failure for the current query changes state, and here it shows only the inline
        // retry hint.
        if (q.equals(this.query)) {
            this.hasMore = false;
            this.searchDone = true;
            updateSearchHint(this.query, false);
        }
    }

    @Override
    public final boolean onUserLongClicked(User user) {
        // Hiding is offered only for a suggested user while the query is empty; true marks the
        // long press as handled.
        boolean isSugg = this.adapter.isSuggested(user.getId());
        if (TextUtils.isEmpty(this.query) && isSugg) {
            HideItemDialog.show(
                    this.getContext(),
                    user.getUsername(),
                    user.getAvatarUrl(),
                    new SearchUsersHideUserListener(this,
                                                user,
                                                isSugg));
            return true;
        }
        return false;
    }

    @Override
    public final void onUserRemoved(String userId) {
        this.adapter.removeUser(userId);
    }

    @Override
    public final void onUserClicked(User user,
                                       int position) {
        // The rank is reset on the clicked user before the event is logged and the profile opens.
        user.rank = 0;
        String userId = user.getId();
        String key = resolveSearchKey(userId);
        logSearchImpression(userId, position, key);

        // Navigation goes through the host's result navigator, so this tab shares the host's
        // search session.
        getHost(this).getResultNavigator().openUserProfile(
                this.userSession,
                this.getActivity(),
                user,
                this.query,
                key,
                position,
                this);

        RecentUsersStore.instance.add(user);
    }

    @Override
    public final void onUserShown(User user,
                                       int position) {
        String id = user.getId();
        String key = resolveSearchKey(id);
        logSearchImpression(id, position, key);
    }

    @Override
    public final void onUserReelClicked(User user, ReelRingState ringState, ReelHeaderView view, int position) {
        List<ReelRingState> rings = Collections.singletonList(ringState);

        FeedActions actions = this.feedActions;
        // FeedActions is shared, so the session id, transition, position listener and the
        // "search_result" source are set before each openReel.
        actions.sessionId = this.sessionId;
        actions.viewerTransition = new ReelOpenTransition(
            view.getAvatarView(), new SearchUsersReelDismissListener(this));
        actions.positionListener =
                new SearchUsersReelPositionListener(this, position);
        actions.source = "search_result";
        actions.openReel(
                view,
                ringState,
                rings,
                rings,
                rings,
                FeedSettings.SEARCH_ITEM_HEADER,
                null,
                null);
    }

    @Override
    public final void onCancelReelLoad() {
        this.feedActions.cancel();
    }

    @Override
    public final void onLoadMore() {
        // All must hold: more pages, no failure showing, no load running, and at least two
        // characters in the query. A one-letter query never pages.
        if (this.hasMore && !this.searchDone 
                && !this.requestController.isLoading()
                && !TextUtils.isEmpty(this.query)
                && this.query.length() > 1) {
            this.shouldScrollToTop = false;
            this.requestController.loadMore(this.query);
            updateSearchHint(null, true);
        }
    }

    @Override
    public final void onRetry() {
        // Acts only after a failure; restoring hasMore lets paging continue once the retry
        // succeeds.
        if (this.searchDone) {
            this.hasMore = true;
            this.requestController.retry(this.query); 
            hideKeyboard();
        }
    }

    @Override
    public final void onSearchSucceeded(String q, ApiResponse response) {
        UserSearchResponse result = (UserSearchResponse) response;
        // Stale replies are dropped; a missing rank token is logged but the users are still shown.
        if (q.equals(this.query)) {
            if (TextUtils.isEmpty(result.getRankToken())) {
                ErrorLogger.logError("UserSearchResponse", "Invalid UserSearchResponse format, missing rankToken");
            }
            List<UserRowItem> users = result.getUsers();
            this.searchDone = false;
            this.adapter.onFullResults(users, result.getRankToken());
            if (this.shouldScrollToTop) {
                this.listView.setSelection(0);
            }
            // An empty page ends paging even when the response reports more.
            this.hasMore = result.hasMore && !users.isEmpty();
            this.adapter.reload();
            refreshResults(this, false);
        }
    }

    @Override
    public final boolean onBackPressed() {
        this.searchLogger.logExit(this.query);
        // Logs the exit and returns false, so the back press leaves the search screen.
        return false;
    }

    @Override
    public final ApiRequest createLoader(String q) {
        // The rank token and excluded ids cached for this query in the shared store go out with a
        // page size of 30.
        CachedSearchRequest
                requestData = this.requestStore.getRequestData(q);
        List<String> excludedUserIds = requestData.excludedUserIds;
        String rankToken = requestData.rankToken;
        return UserSearchApi.createSearchRequest(
                this.userSession,
                q,
                30,
                rankToken,
                excludedUserIds);
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.start(this, 1517794296);
        // The controller, the receivers and the follow listener are released before the superclass
        // destroy.
        requestController.release();
        registration.unregister();
        EventBus.instructionBus.removeListener(FollowEvent.class, followListener);
        super.onDestroy();
        PerfTracer.end(this, -505486599, traceToken);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceToken = PerfTracer.start(this, 1959819969);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.getUserSession(mArguments);
        // The parent host must already be set when onCreate runs, since the session, navigator and
        // dispatcher all come from it.
        this.session = getHost(this).getSearchSession();
        this.registration = new ReceiverBuilder(getContext())
                .configure()
                .addAction("BROADCAST_UPDATED_SEARCHES",
                        new SearchUsersSearchesUpdatedReceiver(this))
                .addAction(
                        "BROADCAST_CLEAR_SEARCHES",
                        new SearchUsersSearchesClearedReceiver(this))
                .build();
        this.requestStore = SearchCacheManager.getInstance().userSearchStore;
        // Unlike the fixed true used elsewhere, the adapter's flag here comes from the experiment
        // setting.
        this.adapter = new SearchSuggestionsAdapter(this.getContext(), this.userSession, this, this.requestStore,
                ComposerExperiments.searchUsersSetting.getValue(),
                "search_people");
        EventBus.instructionBus.addListener(FollowEvent.class, followListener);
        this.searchLogger = new SearchEventLogger(this, this.session);
        this.requestController = new SearchRequestController(this, this.requestStore, false);
        this.requestController.delegate = this;
        // Reels are opened on behalf of the parent fragment rather than this tab.
        this.feedActions = new FeedActions(this.userSession, this.mParentFragment, this);
        this.sessionId = UUID.randomUUID().toString();
        PerfTracer.end(this, 974565781, traceToken);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        int traceToken = PerfTracer.start(this, -679575536);
        View view = inflater.inflate(R.layout.layout_search, container, false);
        this.listView = view.findViewById(android.R.id.list);
        this.listView.setAdapter(this.adapter);
            // ListView holds a single scroll listener, so the chain combines keyboard hiding with
            // the results scroll callback.
            ScrollListenerChain listeners = new ScrollListenerChain();
            listeners.add(new HideKeyboardScrollListener(this));
            listeners.add(new ResultsScrollListener(this,
                                this.listView, this.adapter,
                                new ResultsScrollCallback(this)));
            this.listView.setOnScrollListener(listeners);
        PerfTracer.end(this, 463517611, traceToken);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.registration.register();
    }

    @Override
    public final void onStart() {
        int traceToken = PerfTracer.start(this, 310909639);
        super.onStart();
        // Queries are delivered only while the tab is started; onStop removes it from the same
        // list.
        getHost(this).getQueryDispatcher().listeners.add(this);
        PerfTracer.end(this, -1748814053, traceToken);
    }

    @Override
    public final void onStop() {
        int traceToken = PerfTracer.start(this, -1859425461);
        super.onStop();
        getHost(this).getQueryDispatcher().listeners.remove(this);
        PerfTracer.end(this, -1505562633, traceToken);
    }

    @Override
    public final void onResume() {
        int traceToken = PerfTracer.start(this, -719748195);
        super.onResume();
        // The flag is cleared before logging, so a reload mark is logged on one resume only.
        if (this.pendingReload) {
            this.pendingReload = false;
            this.searchLogger.logResume(this.query, getSearchKey(this), this.adapter.getUserIds());
        }

        final ControllerRegistry controllers = FeedRingResolver.instance.getMediaPicker(getActivity(), this.userSession);
        // An active media picker is hidden on return to this tab.
        if (controllers != null && controllers.isActive()) {
            controllers.hide();
        }
        PerfTracer.end(this, 1427330539, traceToken);
    }

    @Override
    public final SearchSuggestionsAdapter getSuggestionsAdapter() {
        return this.adapter;
    }

    @Override
    public final String getSearchQuery() {
        return this.query;
    }

    @Override
    public final String getModuleName() {
        return "search_users";
    }
}
