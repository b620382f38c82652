/*
 * Shows a refreshable, endlessly scrolling list of branded-content inbox items fetched with GET
 * business/branded_content/news/inbox/. onCreate builds the session, loader, helper, adapter and
 * scroll listener. onViewCreated wires the empty-state view, the scroll listener, the pagination
 * controller and pull-to-refresh, then starts the first fetch. Each fetch runs through the
 * DataLoader with a BrandedContentInboxCallback, which fills listAdapter and calls back into
 * setRefreshing and updateEmptyState. The loader's state drives isLoading and hasRetryError, and
 * these in turn choose what the empty view shows.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

public final class BrandedContentInboxFragment extends ListViewFragment implements Loadable, AnalyticsModule, BackPressable, ActionBarConfigurator, FragmentLifecycleHooks {
    private static final String CLASS_NAME = BrandedContentInboxFragment.class.getCanonicalName();
    private EmptyStateView emptyView;
    public BrandedContentHelper helper;
    public BrandedContentAdapter listAdapter;
    private DataLoader loader;
    public ControllerRegistry pagination;
    private EndlessScrollListener scrollListener;
    public UserSession userSession;

    /**
     * Builds a GET request that is parsed into BrandedContentInboxResponse and hands it to the
     * loader. replaceExisting goes to the callback, which clears the adapter first when it is
     * true.
     */
    public static void fetchInbox(BrandedContentInboxFragment parent, boolean replaceExisting) {
        DataLoader dataLoader = parent.loader;
        ApiRequestBuilder addParam = new ApiRequestBuilder(parent.userSession);
        addParam.method = HttpMethod.GET;
        addParam.path = "business/branded_content/news/inbox/";
        dataLoader.load(addParam.parse(BrandedContentInboxResponse.class).build(), new BrandedContentInboxCallback(parent, replaceExisting));
    }

    public static void setRefreshing(BrandedContentInboxFragment brandedContentInboxFragment, boolean refreshing) {
        // The list view may be absent, so the loading indicator is only toggled when it exists.
        if (brandedContentInboxFragment.getListViewSafe() != null) {
            ((RefreshableListView) brandedContentInboxFragment.getListViewSafe()).setIsLoading(refreshing);
        }
    }

    public static void updateEmptyState(BrandedContentInboxFragment brandedContentInboxFragment) {
        // emptyView is null until onViewCreated runs, so earlier calls do nothing. Loading takes
        // precedence over a retry error, and a retry error over the plain empty state.
        if (brandedContentInboxFragment.emptyView != null) {
            if (brandedContentInboxFragment.isLoading()) {
                brandedContentInboxFragment.emptyView.showLoading();
            } else if (brandedContentInboxFragment.hasRetryError()) {
                brandedContentInboxFragment.emptyView.showError();
            } else {
                brandedContentInboxFragment.emptyView.showEmptyState();
            }
        }
    }

    @Override
    public final String getModuleName() {
        return CLASS_NAME;
    }

    @Override
    public final boolean hasItems() {
        return !this.listAdapter.isEmpty();
    }

    @Override
    public final boolean isLoading() {
        return this.loader.state == LoadState.LOADING;
    }

    @Override
    public final boolean hasRetryError() {
        return this.loader.state == LoadState.NEEDS_RETRY;
    }

    @Override
    public final boolean isContentReady() {
        // Ready when no load is running, or when rows are already on screen during a load.
        return !isLoading() || hasItems();
    }

    @Override
    public final boolean canLoadMore() {
        return this.loader.hasMorePages();
    }

    @Override
    public final void loadMoreIfNeeded() {
        // Fetches the next page with replaceExisting false, so new rows are appended. Nothing
        // happens unless the loader reports that it is ready for more.
        if (this.loader.isReadyToLoadMore()) {
            fetchInbox(this, false);
        }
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
    public final void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.branded_content);
        actionBarHelper.setBackButton(R.drawable.instagram_arrow_back_24, new BrandedContentBackClickListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int timelineReferenceForMethodBoundary = PerfTracer.start(this, 491197481);
        super.onCreate(savedInstanceState);
        this.userSession = ArgumentsParser.parse(this.mArguments);
        // The loader is keyed to the session's user id and uses this fragment's LoaderManager.
        this.loader = new DataLoader(getContext(), this.userSession.userId, getLoaderManager());
        this.helper = new BrandedContentHelper(getActivity(), this, this.userSession, getContext(), this, this);
        this.listAdapter = new BrandedContentAdapter(getContext(), this.userSession, this.helper);
        // A downward scroll listener that gets this fragment as its Loadable; it is attached to
        // the list in onViewCreated.
        this.scrollListener = new EndlessScrollListener(ScrollDirection.DOWN, 8, this);
        setListAdapter(this.listAdapter);
        PerfTracer.stop(this, 431464754, timelineReferenceForMethodBoundary);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int timelineReferenceForMethodBoundary = PerfTracer.start(this, 1323298771);
        View view = inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, container, false);
        PerfTracer.stop(this, -829315736, timelineReferenceForMethodBoundary);
        return view;
    }

    @Override
    public final void onPause() {
        int timelineReferenceForMethodBoundary = PerfTracer.start(this, -426319776);
        super.onPause();
        // Releases the pagination controller that onViewCreated creates.
        this.pagination.release();
        PerfTracer.stop(this, 1901992911, timelineReferenceForMethodBoundary);
    }

    @Override
    public final void onResume() {
        int timelineReferenceForMethodBoundary = PerfTracer.start(this, -44930994);
        super.onResume();
        // pagination is null if no view was created yet. A global layout listener is added only
        // when the controller reports that it needs layout.
        if (this.pagination != null && this.pagination.needsLayout()) {
            getListView().getViewTreeObserver().addOnGlobalLayoutListener(new BrandedContentInboxLayoutListener(this));
        }
        PerfTracer.stop(this, -1484916373, timelineReferenceForMethodBoundary);
    }

    @Override
    public final boolean onBackPressed() {
        // Pops the back stack directly and returns true to mark the press as consumed.
        this.mFragmentManager.popBackStack();
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view comes from the inflated layout. Its error state gets a refresh icon and a
        // retry click listener, and the view is shown at once.
        this.emptyView = ((EmptyStateView) getListView().getEmptyView()).setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyStateType.ERROR).setClickListener(new BrandedContentRetryClickListener(this), EmptyStateType.ERROR).show();
        getListView().setOnScrollListener(this.scrollListener);
        this.pagination = ApiClient.instance.createController(getActivity(), this.userSession);
        ((RefreshableListView) getListView()).setupAndEnableRefresh(new RefreshHandler(this));
        // The first fetch replaces any rows still left in the adapter.
        fetchInbox(this, true);
    }

    @Override
    public final void onRefresh() {
        // A pull-to-refresh fetch passes true, so results replace the current rows.
        fetchInbox(this, true);
    }
}
