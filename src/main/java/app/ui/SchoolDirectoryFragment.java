/*
 * A fragment that shows a school's member directory and, when an experiment flag is on, a
 * typeahead search over its members with paged results from the server. onCreate builds the
 * session, the directory controller and a search controller that shares a result cache with the
 * fragment, and registers both controllers on one lifecycle listener. Typed text goes through
 * searchTextChanged, which shows the directory again, serves cached items or starts a search;
 * createSearchRequest builds each request with the current cursor. Results arrive in
 * onSearchSuccess or onSearchFailed. searchQuery, nextCursor, scrollToTop and loading are shared
 * state that decide whether results replace or extend the list and whether more pages are asked
 * for.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalnera.school.fragment.SchoolDirectoryController;
import com.dalnera.ui.widget.typeahead.TypeaheadHeader;

import info.greensoft.igplus.R;

import java.util.List;

public final class SchoolDirectoryFragment extends ListViewFragment implements
        ScrollHostFragment,
        PaginationListener,
        TypeaheadDelegate,
        ActionBarConfigurator,
        ModuleNameProvider
{
    /**
     * Starts empty, so the first non-empty text counts as a change, and an empty value means the
     * directory is showing instead of results.
     */
    public String searchQuery = "";
    /**
     * Written to saved state only when non-zero and read back in onViewCreated.
     */
    public int headerPadding;
    public SchoolDirectoryController directoryController;
    public TypeaheadHeader typeaheadHeader;
    public SchoolSearchAdapter resultsAdapter;
    public long userId;
    private UserSession userSession;
    private CameraLifecycleListener lifecycleListeners;
    private ListHeaderSlider navigator;
    private View listContainer;
    private ReportHost resultsCallbacks;
    private boolean justJoined;
    private SearchRequestController searchController;
    private final SearchCache searchCache = new SearchCache();
    /**
     * An empty string means there are no further pages; it is reset when the query changes and set
     * from each successful response.
     */
    public String nextCursor;
    /**
     * True after the query changes, so the next success replaces the items and jumps to row 0;
     * loadNextPage clears it so that page is appended instead.
     */
    public boolean scrollToTop;
    /**
     * Checked by loadNextPage; cleared by a success and set by a failure for the current query.
     */
    public boolean loading;

    /**
     * The flag is stored under the same key that onCreate reads, where it defaults to false.
     */
    public static SchoolDirectoryFragment newInstance(boolean isJustJoined) {
        Bundle args = new Bundle();
        args.putBoolean("SchoolDirectoryFragment.ARGUMENT_IS_JUST_JOINED", isJustJoined);
        SchoolDirectoryFragment fragment = new SchoolDirectoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void configureActionBar(ActionBarHelper builder) {
        // The title reads the current user's school name, so userSession must already be set by
        // onCreate.
        builder.setBackButton(R.drawable.instagram_x_outline_24, new SchoolDirectoryCloseClickListener(this));
        builder.setBackButtonVisible(true);
        builder.setTitle(this.userSession.getCurrentUser().schoolInfo.getName());
        builder.createTextAction(getContext().getString(R.string.invite_button_text),
                new SchoolInviteClickListener(this));
        builder.setVisible(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method brackets its work with a PerfTracer start and stop, and passes the
        // returned eventId to the stop.
        int eventId = PerfTracer.start(this, 1125776759);
        super.onCreate(savedInstanceState);
        lifecycleListeners = new CameraLifecycleListener();
        // The controllers are added to this listener further down; onDestroy unregisters it and
        // forwards onDestroy to it.
        registerLifecycleListener(this.lifecycleListeners);
        registerLifecycleListener(new ActivityAwareListener(getActivity()));
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        // userId receives the id from the current user's schoolInfo, not from the user.
        this.userId = this.userSession.getCurrentUser().schoolInfo.getId();
        this.navigator = new ListHeaderSlider(getContext());

        this.justJoined = this.mArguments.getBoolean("SchoolDirectoryFragment.ARGUMENT_IS_JUST_JOINED", false);

        // Must run after navigator and justJoined are assigned, because both are passed in.
        directoryController = new SchoolDirectoryController(
                this, this.userSession, this.navigator, this.justJoined);
        this.lifecycleListeners.addListener(this.directoryController);

        // Create search controller
        this.searchController = new SearchRequestController(this, this.searchCache);
        // Setting the delegate routes the search callbacks to this fragment, and the shared
        // searchCache is what searchTextChanged checks before searching.
        this.searchController.delegate = this;
        this.lifecycleListeners.addListener(this.searchController);

        this.resultsCallbacks = new ReportHost(this, this.userSession);

        String entryPoint = this.mArguments.getString("ARGUMENT_ENTRY_POINT");
        // The session-start event is logged only when an entry point argument is present; the
        // surface event is logged on every create.
        if (entryPoint != null) {
            SchoolLogger.setEntryPoint(entryPoint, false);
            SchoolLogger.createSessionEvent("ig_school_session_start", this.userId).log();
        }
        SchoolLogger.createEvent("school_surface").log();
        PerfTracer.stop(this, -1982492123, eventId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {
        int eventId = PerfTracer.start(this, 133911693);
        View view = layoutInflater.inflate(R.layout.layout_school_directory_fragment, viewGroup, false);
        PerfTracer.stop(this, -591792303, eventId);
        return view;
    }

    @Override
    public final void onDestroy() {
        int eventId = PerfTracer.start(this, -1734463265);
        super.onDestroy();

        // The listener is unregistered first and then told to destroy itself, which reaches both
        // controllers added in onCreate.
        this.unregisterLifecycleListener(this.lifecycleListeners);
        this.lifecycleListeners.onDestroy();
        PerfTracer.stop(this, 1894577684, eventId);
    }

    @Override
    public final void onDestroyView() {
        int eventId = PerfTracer.start(this, 525784857);
        super.onDestroyView();
        // View references are dropped with the view; typeaheadHeader is also null whenever the
        // typeahead flag is off.
        this.typeaheadHeader = null;
        this.listContainer = null;
        PerfTracer.stop(this, -461060492, eventId);
    }

    @Override
    public final ListHeaderSlider getListHeaderSlider() {
        return this.navigator;
    }

    @Override
    public final void onTypeaheadReset() {
        // typeaheadHeader is assigned only in onViewCreated when the flag is on, and cleared in
        // onDestroyView.
        typeaheadHeader.reset();
    }

    @Override
    public final void onTypeaheadDismissed() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Zero is not written, and the restore checks containsKey, so a zero leaves the field as
        // it was.
        if (this.headerPadding != 0) {
            outState.putInt("SchoolDirectoryFragment.ARGUMENT_HEADER_PADDING", this.headerPadding);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View progressView = view.findViewById(R.id.listview_progressbar);
        // The progress bar shows and the results container is hidden until a non-empty query makes
        // it visible.
        progressView.setVisibility(View.VISIBLE);

        if (savedInstanceState != null &&
                savedInstanceState.containsKey("SchoolDirectoryFragment.ARGUMENT_HEADER_PADDING")) {
            this.headerPadding = savedInstanceState.getInt("SchoolDirectoryFragment.ARGUMENT_HEADER_PADDING");
        }
        this.listContainer = view.findViewById(R.id.layout_listview_parent_container);
        this.listContainer.setVisibility(View.GONE);

        // The header, the scroll listener and the results adapter are set up only under this flag;
        // with it off, resultsAdapter stays null.
        boolean isTypeaheadEnabled = ExperimentFlags.SCHOOL_TYPEAHEAD.getValue(this.userSession);
        if (isTypeaheadEnabled) {
            this.typeaheadHeader = (TypeaheadHeader) view.findViewById(R.id.typeahead_header);
            this.typeaheadHeader.setVisibility(View.VISIBLE);
            this.typeaheadHeader.delegate = this;
            this.typeaheadHeader.setOnFocusChangeListener(new FocusChangeListener(this));
            getListView().setOnScrollListener(new SchoolSearchScrollListener(this));

            this.resultsAdapter = new SchoolSearchAdapter(
                    this.getContext(), this.userSession, null, true, this.resultsCallbacks);
            setListAdapter(this.resultsAdapter);
        }
    }

    @Override
    public final void loadNextPage() {
        // Skips when there is no query, no cursor, or a request already in flight. After a page
        // with reachedEnd, the cursor is "", so further scrolling does nothing.
        if (TextUtils.isEmpty(this.searchQuery) || this.nextCursor.isEmpty() || this.loading || this.searchController.isLoading()) {
            return;
        }

        this.scrollToTop = false;
        this.searchController.loadMore(this.searchQuery);
    }

    @Override
    public final void searchTextChanged(String text) {
        // Only a different text resets the cursor and scroll flag; the same text keeps the current
        // paging state.
        if (!this.searchQuery.equals(text)) {
            this.searchQuery = text;
            this.nextCursor = "";
            this.scrollToTop = true;
        }

        // An empty query brings back the directory, empties the adapter and hides the results
        // list.
        if (this.searchQuery.isEmpty()) {
            directoryController.setDirectoryVisible(true);
            SchoolSearchAdapter adapter = this.resultsAdapter;
            adapter.items.clear();
            SchoolSearchAdapter.refresh(adapter);
            this.listContainer.setVisibility(View.GONE);
        } else {
            directoryController.setDirectoryVisible(false);
            this.listContainer.setVisibility(View.VISIBLE);
            // A cache entry with items is shown without any request; otherwise a fresh search
            // starts with the cursor already reset to "".
            List cachedItems = this.searchCache.getEntry(this.searchQuery).items;
            if (cachedItems != null) {
                this.resultsAdapter.setItems(cachedItems);
            } else {
                this.searchController.search(this.searchQuery);
            }
        }
    }

    @Override
    public final void onFetchDisabled(String query) {
        SchoolSearchAdapter adapter = this.resultsAdapter;
        // Both fetch callbacks expect the adapter's empty state to be enabled, and only toggle the
        // visibility of its loading row.
        Assertions.check(adapter.showEmptyState);
        adapter.loadingState.visible = false;
        SchoolSearchAdapter.refresh(adapter);
    }

    @Override
    public final void onFetchEnabled(String query) {
        SchoolSearchAdapter adapter = this.resultsAdapter;
        Assertions.check(adapter.showEmptyState);
        adapter.loadingState.visible = true;
        SchoolSearchAdapter.refresh(adapter);
    }

    @Override
    public final void onSearchSuccess(String searchQuery, ApiResponse apiResponse) {
        SearchResultsResponse response = (SearchResultsResponse) apiResponse;
        // Responses for a query that is no longer current are dropped. For example, typing "ab"
        // and then "abc" ignores the late reply for "ab".
        if (searchQuery.equals(this.searchQuery)) {
            if (this.scrollToTop) {
                this.resultsAdapter.setItems(response.items);
            } else {
                this.resultsAdapter.items.addAll(response.items);
                SchoolSearchAdapter.refresh(this.resultsAdapter);
            }
            this.loading = false;
            if (this.scrollToTop) {
                getListView().setSelection(0);
            }

            // The cursor comes from the response unless reachedEnd is set; in that case it becomes
            // "", which stops loadNextPage.
            if (!response.reachedEnd) {
                this.nextCursor = response.getNextCursor();
            } else {
                this.nextCursor = "";
            }
        }
    }

    @Override
    public final void onSearchFailed(String searchQuery, ApiError error) {
        // Only the current query's paging state is changed, but the toast shows for every failure.
        if (searchQuery.equals(this.searchQuery)) {
            this.nextCursor = "";
            this.loading = true;
        }
        Toast.makeText(getContext().getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final ApiRequest createSearchRequest(String searchText) {
        UserSession session = this.userSession;
        // The cursor is read when the request is built, so the first page after a query change
        // sends no cursor parameter.
        String cursor = this.nextCursor;

        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.path = "school/search/user/";

        builder = builder.addParam("query", searchText).setResponseParser(SchoolSearchResponseParser.class);

        if (!TextUtils.isEmpty(cursor)) {
            builder.addParam("cursor", cursor);
        }
        return builder.prepare().build();
    }

    @Override
    public final String getModuleName() {
        // A fixed module name, used for every instance.
        return "school";
    }
}
