/*
 * Shows a paged list of story insights for the user whose id is in the arguments, optionally
 * narrowed by a StoryFilters query passed as JSON. onCreate resolves the user and query, creates
 * the PageLoadHolder loader and the adapter, and starts the first load. The loader's state and
 * page info answer the loading, retry and paging questions. Scroll events go first to the chained
 * listeners, then to the loader. The filter dialog receives the query re-serialized to JSON, and
 * pull-to-refresh and onResume both reload through the same loader.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.business.insights.controller.InsightsStoryViewerController;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.util.Map;

public final class InsightsStoriesFragment extends BaseFragment implements Loadable, ComposerDataSource, AbsListView.OnScrollListener, ListAttachable, AnalyticsModule {

    /**
     * Holds listeners added through addScrollListener; every scroll callback is relayed to them
     * before the loader sees it.
     */
    private final ScrollListenerChain scrollListeners = new ScrollListenerChain();

    public TextView filterTextView;
    public User owner;
    public StoryFilters insightsQuery;
    public InsightsStoryViewerController storyViewerController;
    private boolean needsRefresh;
    public PageLoadHolder loader;
    public UserSession sessionInfo;
    public InsightsStoryAdapter storyAdapter;

    @Override
    public final void addScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListeners.addListener(scrollListener);
    }

    @Override
    public final boolean hasRetryError() {
        return this.loader.state == LoadState.NEEDS_RETRY;
    }

    @Override
    public final void removeScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListeners.removeListener(scrollListener);
    }

    @Override
    public final boolean hasItems() {
        return !this.storyAdapter.isEmpty();
    }

    /**
     * The list view may be gone, so the spinner is stopped only when a list exists. The adapter is
     * then given the current query with null data, and the error is shown as a long toast and
     * logged.
     */
    public final void onLoadError(String errorMessage) {
        if (this.getListViewSafe() != null) {
            ((RefreshableListView) this.getListViewSafe()).setIsLoading(false);
        }
        ListProgressBar.setProgressVisible(false, this.mView);
        Toast.makeText(this.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        this.storyAdapter.setData(this.insightsQuery, null);
        InsightsLogger.logEvent("stories", "error", null, errorMessage, AccountHelper.getUserId(this.sessionInfo));
    }

    /**
     * Does nothing when no query is set. A serialization failure surfaces as an unchecked
     * IllegalArgumentException. The dialog targets this fragment with request code 0, so it can
     * report the chosen filters back.
     */
    public final void showFilterDialog() {
        StoryFilters query = this.insightsQuery;
        if (query != null) {
            String parsedQuery;
            try {
                parsedQuery = InsightsQueryJsonParser.serializeToJson(query);
            } catch (IOException e) {
                throw new IllegalArgumentException("exception on serialize new api query");
            }

            ModuleLoader.instance.load();

            Bundle bundle = new Bundle();
            bundle.putString(InsightsFilterDialog.QUERY_KEY, parsedQuery);
            bundle.putString(InsightsFilterDialog.MEDIA_TYPE_KEY, InsightsMediaType.STORY.toString());

            InsightsFilterDialog dialog = new InsightsFilterDialog();
            dialog.setArguments(bundle);
            dialog.setTargetFragment(this, 0);
            dialog.show(this.mFragmentManager, null);
        }
    }

    public static void loadNextPageIfNeeded(InsightsStoriesFragment fragment) {
        // Paging only happens once the adapter has items and no load is running. The first page
        // always comes from onCreate or onResume, and this call passes false to mark it as a
        // continuation.
        if (!fragment.isLoading() && !fragment.storyAdapter.isEmpty()) {
            if (fragment.getListViewSafe() != null) {
                ((RefreshableListView) fragment.getListViewSafe()).setIsLoading(true);
            }
            fragment.loader.load(fragment.insightsQuery, false);
        }
    }


    @Override
    public final boolean hasMorePages() {
        // False until the loader has received page info.
        return this.loader.pageInfo != null && this.loader.pageInfo.hasMore;
    }

    @Override
    public final void scrollListToTop() {
        if (this.mView != null) {
            ListRefresher.scrollToTop(this, this.getListView());
        }
    }

    @Override
    public final boolean hasNoResultsToShow() {
        // Returns true whenever nothing is loading, or when items already exist. Only a running
        // load with an empty item list gives false.
        return !this.isLoading() || !this.storyAdapter.items.isEmpty();
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBarBuilder) {
        actionBarBuilder.setTitle(this.getString(R.string.stories_page_title));
        actionBarBuilder.setTitleClickListener(this);
        // The back button shows only when the fragment manager has back-stack entries.
        actionBarBuilder.setBackButtonVisible(this.mFragmentManager.getBackStackEntryCount() > 0);
    }

    @Override
    public final String getModuleName() {
        return "business_insights";
    }

    @Override
    public final boolean isLoading() {
        return this.loader.state == LoadState.LOADING;
    }

    @Override
    public final int getEmptyViewMode() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceToken = PerfTracer.markStart(this, -1674770200);
        super.onCreate(savedInstanceState);

        Bundle arguments = this.mArguments;
        this.sessionInfo = ArgumentsParser.getUserSession(arguments);

        // The trace is closed before throwing, so a missing user id still leaves start and end
        // markers paired. The same pattern guards the query parse below.
        if (!arguments.containsKey("UserDetailFragment.EXTRA_USER_ID")) {
            RuntimeException exception = new RuntimeException("Insights Fragment started without user id");
            PerfTracer.markEnd(this, -528663123, traceToken);
            throw exception;
        }

        String id = arguments.getString("UserDetailFragment.EXTRA_USER_ID");
        // Must resolve to a user, since the loader below is built from owner.getId().
        this.owner = SessionHelper.instance.getUser(id);

        if (arguments.containsKey("insights_query")) {
            try {
                this.insightsQuery = InsightsQueryJsonParser.parseFromJson(arguments.getString("insights_query"));
            } catch (IOException e) {
                IllegalArgumentException exception = new IllegalArgumentException("exception on parse new api query");
                PerfTracer.markEnd(this, -1643371911, traceToken);
                throw exception;
            }
        }

        this.loader = new PageLoadHolder(this.getContext(), this.sessionInfo, this.getLoaderManager(), this.owner.getId(), this);
        this.storyViewerController = new InsightsStoryViewerController(this.getContext());
        this.storyAdapter = new InsightsStoryAdapter(this.getContext(), this, this, this, ViewModelSource.DEFAULT);

        // The initial load passes true. onRefresh passes true only while the adapter is empty, and
        // paging always passes false.
        this.loader.load(this.insightsQuery, true);

        PerfTracer.markEnd(this, 968767319, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceToken = PerfTracer.markStart(this, -1848014642);
        // Registered per view and released in onDestroyView, so it follows the view lifecycle
        // rather than the fragment's.
        this.registerLifecycleListener(this.storyViewerController);

        View rootView = inflater.inflate(R.layout.layout_insights_fragment, container, false);
        this.filterTextView = rootView.findViewById(R.id.filter_text_view);
        // The summary is built from insightsQuery, which may be null when no query argument was
        // given.
        this.filterTextView.setText(StoryInsightsUtil.buildFilterSummary(this.getContext(), this.insightsQuery));
        this.filterTextView.setOnClickListener(new FilterTextClickListener(this));

        PerfTracer.markEnd(this, -1556285032, traceToken);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        int traceToken = PerfTracer.markStart(this, -2082186231);
        super.onDestroyView();
        this.filterTextView = null;
        this.unregisterLifecycleListener(this.storyViewerController);
        PerfTracer.markEnd(this, -874652236, traceToken);
    }

    @Override
    public final void onResume() {
        int traceToken = PerfTracer.markStart(this, 325664270);
        super.onResume();
        // Clears the adapter, shows the progress bar and reloads from the first page. The flag is
        // reset first so the reload happens once per request.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            ListProgressBar.setProgressVisible(true, this.mView);
            InsightsStoryAdapter adapter = this.storyAdapter;
            adapter.items.clear();
            adapter.setData(null, null);
            this.loader.load(this.insightsQuery, true);
        }

        // Pull-to-refresh is set up only when a list exists and already has items.
        if (this.getListViewSafe() != null && this.storyAdapter != null && !this.storyAdapter.isEmpty()) {
            ((RefreshableListView) this.getListView()).setupAndEnableRefresh(new StoriesRefreshDelegate(this));
            ((RefreshableListView) this.getListViewSafe()).setIsLoading(false);
        }
        PerfTracer.markEnd(this, -1301898843, traceToken);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        this.loader.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollListeners.onScrollStateChanged(view, scrollState);
        this.loader.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setListAdapter(this.storyAdapter);
        // The progress bar shows only while the adapter is empty; data delivered through
        // onCreate's load hides it.
        ListProgressBar.setProgressVisible(this.storyAdapter.isEmpty(), this.mView);
        this.getListView().setOnScrollListener(this);
    }

    @Override
    public final Map getExtraAnalyticsParams() {
        return null;
    }

    @Override
    public final boolean isOrganicEligible() {
        return false;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final void onRefresh() {
        // A refresh on an empty list is treated like a first load; otherwise the flag is false.
        boolean adapterEmpty = this.storyAdapter.isEmpty();
        this.loader.load(this.insightsQuery, adapterEmpty);
    }
}
