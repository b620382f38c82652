/*
 * A list screen that searches users as the query changes and shows the results in a
 * SearchSuggestionsAdapter bound to its ListView. A SearchRequestController, with this fragment as
 * its delegate, runs requests that createLoader builds from the shared user-search store. Replies
 * come back through onSearchSucceeded and onSearchFailed, which drop any reply whose query is no
 * longer the current one. Clicks, impressions, resumes and result loads are logged through
 * SearchEventLogger, keyed either by the adapter's cursor or by its query. onCreate needs the
 * "find_friends_session_id" argument that setSessionArguments writes; the receivers and follow
 * listener it registers are released in onDestroy.
 */
package app.ui;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FindFriendsFragment
        extends ListViewFragment
        implements PaginationListener, TypeaheadDelegate, AnalyticsModule,
                   UserResultDelegate, ResultsListDelegate, ActionBarConfigurator, UserSearchList {
    private FeedActions feedActions;
    private UserSession userSession;
    private UserResultNavigator searchHelper;
    /**
     * Starts empty, so updateEmptyState shows the empty view and onLoadMore does nothing until a
     * query is set.
     */
    public String query = "";
    public SearchSession session;
    public SearchEventLogger searchLogger;
    /**
     * Cleared after the first onViewCreated, so focus and the keyboard are requested only once per
     * fragment instance, even if the view is rebuilt.
     */
    public boolean needsFocus = true;
    public SearchRequestController requestController;
    private SearchRequestStore requestStore;
    private BroadcastRegistration registration;
    public SearchEditText searchEditText;
    public SearchSuggestionsAdapter adapter;
    private View emptyView;
    /**
     * Gates onLoadMore; it is cleared by a failure and by a reply with no further pages or no
     * users, and set again by onRetry.
     */
    public boolean hasMore;
    /**
     * onLoadMore clears it so an appended page keeps the scroll position; onSearchSucceeded jumps
     * to row 0 only while it is set.
     */
    public boolean shouldScrollToTop;
    // true after a failed request, while the "search for" retry hint is shown
    public boolean searchDone;
    public ListView listView;
    /**
     * A random id for this fragment, handed to FeedActions when a reel opens; it is separate from
     * the search session id taken from the arguments.
     */
    private String sessionId;
    public UserResultsState resultsState;
    /**
     * Held in a final field so onDestroy removes the same instance that onCreate added to the
     * event bus.
     */
    private final EventListener followListener = new FindFriendsFollowListener(this);
    // The sign-up flow's step this screen is, and the network whose friends its opener asked for.
    public FindFriendsSearchEvent flowStep = FindFriendsSearchEvent.FIND_FRIENDS_SEARCH;
    public SocialConnectType connectType = SocialConnectType.Contacts;

    /**
     * True only for the onboarding subclass; a plain FindFriendsFragment is never in the sign-up
     * flow.
     */
    public static boolean isSignupFlow(FindFriendsFragment fragment) {
        return fragment instanceof FindFriendsOnboardingFragment;
    }

    // Skipping during sign-up is asked again first.
    public static boolean shouldConfirmSkip(FindFriendsFragment fragment) {
        return isSignupFlow(fragment);
    }

    /**
     * Picks the key by the adapter's mode: its next cursor while its query is empty, otherwise its
     * query. Used for results-loaded and resume logging.
     */
    public static String getSearchKey(FindFriendsFragment fragment) {
        return fragment.adapter.isEmptyQuery ?
                fragment.adapter.nextCursor : fragment.adapter.query;
    }

    /**
     * Start and finish need no handling here; onLoadMore asks the controller directly whether a
     * load is running.
     */
    @Override
    public final void onRequestFinished(String q) {}

    @Override
    public final void onRequestStarted(String q) {}

    /**
     * onSearchSucceeded passes false for forceRefresh; the key comes from getSearchKey and the ids
     * from everything the adapter currently holds.
     */
    public static void refreshResults(FindFriendsFragment fragment, boolean forceRefresh) {
        fragment.searchLogger.logResultsLoaded(
                getSearchKey(fragment),
                fragment.query,
                forceRefresh,
                fragment.adapter.getUserIds());
    }

    /**
     * After a failure the pending row reads "search for" the given query in blue; otherwise it is
     * a grey "searching" row. onLoadMore passes a null query, which is fine because it only runs
     * while searchDone is false, so the grey branch is taken.
     */
    public static void updateSearchHint(FindFriendsFragment fragment, CharSequence queryToLoad, boolean ahead) {
        int textColor;
        String text;

        if (fragment.searchDone) {
            textColor = ColorResources.getColor(fragment.getContext(), R.color.blue_5);
            text = fragment.getResources().getString(R.string.search_for_x, queryToLoad);
        } else {
            textColor = ColorResources.getColor(fragment.getContext(), R.color.grey_5);
            text = fragment.getContext().getString(R.string.searching);
        }

        fragment.adapter.setPendingLoad(text, textColor, ahead);
    }

    /**
     * Runs on every resume: an empty or null query hides the list behind the empty view, and any
     * other query does the reverse.
     */
    public static void updateEmptyState(FindFriendsFragment fragment) {
        if (TextUtils.isEmpty(fragment.query)) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides per result rather than by the adapter's mode: a suggested id is keyed by the cursor,
     * any other id by the adapter's query.
     */
    private String resolveSearchKey(String id) {
        return this.adapter.isSuggested(id) ? this.adapter.nextCursor : this.adapter.query;
    }

    /**
     * Shared by clicks and impressions; every event carries the current query and all user ids in
     * the adapter.
     */
    private void logSearchImpression(String resultId, int clickPosition, String key) {
        this.searchLogger.logResultEvent(
                SearchSource.USER,
                resultId,
                clickPosition,
                this.query,
                this.adapter.getUserIds(),
                key);
    }

    @Override
    public final boolean onUserLongClicked(User user) {
        // A hide dialog is offered only for a suggested user while the query is empty; returning
        // true marks the long press as handled, and any other case returns false.
        boolean isSuggestedUser = this.adapter.isSuggested(user.getId());
        if (TextUtils.isEmpty(this.query) && isSuggestedUser) {
            HideItemDialog.show(
                    this.getContext(),
                    user.getUsername(),
                    user.getAvatarUrl(),
                    new FindFriendsHideUserListener(this, user, isSuggestedUser));
            return true;
        }
        return false;
    }

    @Override
    public final void onUserRemoved(String id) {
        this.adapter.removeUser(id);
    }

    @Override
    public final void onUserClicked(User user,
                                       int position) {
        // The rank is reset on the clicked user before the event is logged and the profile opens.
        user.rank = 0;
        String id = user.getId();
        String key = this.resolveSearchKey(id);
        this.logSearchImpression(id, position, key);

        this.searchHelper.openUserProfile(
                this.userSession,
                this.getActivity(),
                user,
                this.query,
                key,
                position,
                this);

        // The user is added to the recent list only after the profile has been opened.
        RecentUsersStore.instance.add(user);
    }

    @Override
    public final void onUserShown(User user,
                                       int position) {
        String id = user.getId();
        String key = this.resolveSearchKey(id);
        this.logSearchImpression(id, position, key);
    }

    @Override
    public final void onUserReelClicked(User user, ReelRingState ringState, ReelHeaderView view, int position) {
        // The one-ring list is passed three times, so the viewer receives only this user's reel.
        List<ReelRingState> reelStates = Collections.singletonList(ringState);

        // FeedActions is one shared object, so its session id, transition and position listener
        // are set again before each openReel.
        FeedActions actions = this.feedActions;
        actions.sessionId = this.sessionId;
        actions.viewerTransition = new ReelOpenTransition(
                view.getAvatarView(), new FindFriendsReelDismissListener(this));
        actions.positionListener =
                new FindFriendsReelPositionListener(this, position);
        actions.openReel(
                view,
                ringState,
                reelStates,
                reelStates,
                reelStates,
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
        // All must hold: more pages, no failure showing, no load already running, and a query of
        // at least two characters. With the query "a", nothing is loaded.
        if (this.hasMore && !this.searchDone
                && !this.requestController.isLoading()
                && !TextUtils.isEmpty(this.query)
                && this.query.length() > 1) {
            this.shouldScrollToTop = false;
            this.requestController.loadMore(this.query);
            // Shows the grey "searching" row ahead of the list while the next page loads.
            updateSearchHint(this, null, true);
        }
    }

    @Override
    public final void onRetry() {
        // Acts only after a failure; hasMore is restored so paging can resume once the retried
        // request succeeds.
        if (this.searchDone) {
            this.hasMore = true;
            this.requestController.retry(this.query);
            hideKeyboard();
        }
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitleRes(R.string.search_find_friends_title);
        actionBarBuilder.setBackButtonVisible(true);
        actionBarBuilder.setShadowVisible(true);
    }

    /**
     * Must be used before onCreate, which requires the id. Each call appends a random UUID, so two
     * fragments opened with the same sessionId still get different ids. The bundle is copied in
     * afterwards, so a "find_friends_session_id" key inside it would replace the generated one.
     */
    public final void setSessionArguments(String sessionId, Bundle bundle) {
        Bundle args = new Bundle();
        args.putString(
                "find_friends_session_id",
                sessionId + "_" + UUID.randomUUID().toString());
        args.putAll(bundle);
        setArguments(args);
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
    public String getModuleName() {
        return "find_friends";
    }

    @Override
    public final void onSearchSucceeded(String previousQuery,
            ApiResponse response) {
        UserSearchResponse result = (UserSearchResponse) response;
        // A reply for a query the user has since changed is ignored.
        if (previousQuery.equals(this.query)) {
            // A missing rank token is only logged; the users in the response are still shown.
            if (TextUtils.isEmpty(result.getRankToken())) {
                ErrorLogger.logError("UserSearchResponse", "Invalid UserSearchResponse format, missing rankToken");
            }
            List<UserRowItem> users = result.getUsers();
            this.searchDone = false;
            this.adapter.onFullResults(users, result.getRankToken());
            if (this.shouldScrollToTop) {
                this.listView.setSelection(0);
            }
            // An empty page ends paging even when the response reports more, so onLoadMore stops
            // asking for pages.
            this.hasMore = result.hasMore && !users.isEmpty();
            this.adapter.reload();
            refreshResults(this, false);
        }
    }

    @Override
    public final void onSearchFailed(String previousQuery,
            ApiError apiError) {
        // Stale failures are ignored as well. For the current query, paging stops, the retry hint
        // is shown and the request-failed dialog opens.
        if (previousQuery.equals(this.query)) {
            this.hasMore = false;
            this.searchDone = true;
            updateSearchHint(this, this.query, false);
            new RequestFailedDialogController(this).show();
        }
    }

    @Override
    public final void hideKeyboard() {
        this.searchEditText.hideKeyboard();
    }

    @Override
    public final ApiRequest createLoader(String query) {
        // The rank token and excluded ids come from the store's cached data for this query and are
        // sent with a page size of 30.
        CachedSearchRequest requestData = this.requestStore.getRequestData(query);
        List<String> excludedUserIds = requestData.excludedUserIds;
        String rankToken = requestData.rankToken;
        return UserSearchApi.createSearchRequest(
                this.userSession,
                query,
                30,
                rankToken,
                excludedUserIds);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceToken = PerfTracer.start(this, -1459629033);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.getUserSession(mArguments);
        String sessionId = mArguments.getString("find_friends_session_id");
        // Matches the "find_friends_entry_point" argument against the enum names; a missing or
        // unknown value keeps the Contacts default.
        for (SocialConnectType type : SocialConnectType.values()) {
            if (type.name().equals(mArguments.getString("find_friends_entry_point"))) {
                this.connectType = type;
            }
        }
        // The id written by setSessionArguments is required before any session object is built
        // from it.
        Preconditions.checkNotNull(sessionId);
        this.session = new SearchSession(sessionId, this.userSession);
        this.searchHelper = new UserResultNavigator(this.session);
        // The receivers handle the updated and cleared searches broadcasts; this builds the
        // registration, onViewCreated registers it and onDestroy unregisters it.
        this.registration = new ReceiverBuilder(getContext())
                .configure()
                .addAction(
                        "BROADCAST_UPDATED_SEARCHES",
                        new FindFriendsSearchesUpdatedReceiver(this))
                .addAction(
                        "BROADCAST_CLEAR_SEARCHES",
                        new FindFriendsSearchesClearedReceiver(this))
                .build();
        // The same shared store is read later by createLoader and by the adapter.
        this.requestStore = SearchCacheManager.getInstance().userSearchStore;
        this.adapter = new SearchSuggestionsAdapter(
                this.getContext(),
                this.userSession,
                this,
                this.requestStore,
                true,
                "search_find_friends");
        EventBus.instructionBus.addListener(FollowEvent.class, followListener);
        this.searchLogger = new SearchEventLogger(this, this.session);
        this.requestController = new SearchRequestController(this, this.requestStore, false);
        // Makes the controller report back to onSearchSucceeded and onSearchFailed on this
        // fragment.
        this.requestController.delegate = this;
        this.feedActions = new FeedActions(this.userSession, this, this);
        this.sessionId = UUID.randomUUID().toString();
        this.resultsState = new UserResultsState(this.userSession);
        PerfTracer.end(this, -413608089, traceToken);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        int traceToken = PerfTracer.start(this, 913693533);
        View view = inflater.inflate(R.layout.find_friends_fragment, container, false);
        this.emptyView = view.findViewById(R.id.empty_view);
        listView = view.findViewById(android.R.id.list);
        listView.setAdapter(this.adapter);
        listView.setOnScrollListener(new HideKeyboardScrollListener(this));
        PerfTracer.end(this, -1577001619, traceToken);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.registration.register();
        this.searchEditText = view.findViewById(R.id.search_edit_text);
        this.searchEditText.setHint(R.string.search_people);
        this.searchEditText.searchTextListener =
                new FindFriendsSearchTextListener(this);
        if (this.needsFocus) {
            this.searchEditText.requestFocus();
            ViewUtils.showKeyboard(this.searchEditText);
            this.needsFocus = false;
        }
        ColorFilter colorFilter = ColorFilterFactory.fromColor(
                ColorResources.getColor(this.getContext(), R.color.grey_5));
        this.searchEditText.setClearButtonColorFilter(colorFilter);
        // Index 0 is the start drawable. mutate() lets the tint apply to this icon without
        // changing other views that share the same drawable state.
        Drawable searchIcon = this.searchEditText.getCompoundDrawablesRelative()[0].mutate();
        searchIcon.setColorFilter(colorFilter);
        TextViewManager.getInstance().attach(this.searchEditText);
    }

    @Override
    public final void onResume() {
        int traceToken = PerfTracer.start(this, 1120878265);
        super.onResume();
        // When the navigator asks for it, the search session gets a fresh id on the main thread
        // and the resume is logged with the current key and ids.
        if (this.searchHelper.shouldRefreshSession()) {
            Checks.assertMainThread();
            this.session.searchSessionId = SearchSession.createSessionId(this.session);
            this.searchLogger.logResume(this.query, getSearchKey(this), this.adapter.getUserIds());
        }

        final ControllerRegistry controllers = FeedRingResolver.instance.getMediaPicker(this.getActivity(), this.userSession);
        // An active media picker is hidden on return to this screen.
        if (controllers != null && controllers.isActive()) {
            controllers.hide();
        }

        updateEmptyState(this);
        PerfTracer.end(this, -1328758504, traceToken);
    }

    @Override
    public final void onPause() {
        int traceToken = PerfTracer.start(this, 864807554);
        super.onPause();
        // The keyboard is closed whenever the screen stops being in front.
        hideKeyboard();
        PerfTracer.end(this, -2023650677, traceToken);
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.start(this, -1829053607);
        // The controller, the receivers and the follow listener are released before the superclass
        // finishes destroying the fragment.
        requestController.release();
        registration.unregister();
        EventBus.instructionBus.removeListener(FollowEvent.class, followListener);
        super.onDestroy();
        PerfTracer.end(this, 705418855, traceToken);
    }
}
