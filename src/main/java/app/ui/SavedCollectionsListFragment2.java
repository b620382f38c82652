/*
 * Shows the saved media collections of the session's user as a paged list with pull to refresh and
 * an empty, error or loading state view. onCreate builds the session, a controller limited to
 * media collections, the adapter and the presenter. It also collects an endless scroll listener
 * and a prefetcher in one registry and starts the first fetch. onViewCreated then configures the
 * empty view and refresh listener and attaches that registry to the list. Loading and paging state
 * come from the controller, and updateEmptyState maps them onto the empty view.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.save.activity.CreateCollectionActivity;
import com.dalnera.save.model.SavedCollection;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SavedCollectionsListFragment2 extends ListViewFragment
        implements CollectionsActions, AnalyticsModule, ClickAction, FragmentLifecycleHooks, LoadingAware {

    private EmptyStateView emptyStateView;
    private EndlessScrollListener loadMoreListener;
    private final ListenerRegistry scrollListeners = new ListenerRegistry();
    public SavedCollectionsController controller;
    public BaseSavedCollectionsListAdapter adapter;

    private SavedCollectionsPresenter presenter;
    private UserSession userSession;

    private ListHeaderSlider tabBarInsetsHelper;

    /**
     * Static so it can be called with any instance; it does nothing until onViewCreated has set
     * emptyStateView and a list view exists.
     */
    public static void updateEmptyState(final SavedCollectionsListFragment2 fragment) {
        if (fragment.emptyStateView == null || fragment.getListViewSafe() == null) {
            return;
        }

        if (fragment.isLoading()) {
            fragment.emptyStateView.showLoading();
            ((RefreshableListView) fragment.getListView()).setIsLoading(true);
        } else {
            // NEEDS_RETRY shows the error state with its retry listener; any other idle state
            // shows the empty state, and the list's loading flag mirrors whichever branch ran.
            boolean needsRetry = fragment.controller.pagingState.loadState == LoadState.NEEDS_RETRY;
            if (needsRetry) {
                fragment.emptyStateView.showError();
            } else {
                fragment.emptyStateView.showEmpty();
            }
            ((RefreshableListView) fragment.getListView()).setIsLoading(false);
        }
    }

    @Override
    public final String getModuleName() {
        return "saved_collections_list_tab";
    }

    @Override
    public final void onCollectionSelected(final SavedCollection rightSavedCollection) {
        NavigationHelper.instance.openCollection(getActivity(), userSession, rightSavedCollection);
    }

    @Override
    public final void openCreateCollection() {
        Intent intent = new Intent(getContext(), CreateCollectionActivity.class);
        intent.putExtra("IgSessionManager.USER_ID", userSession.userId);
        ActivityLauncher.startActivity(intent, this);
    }

    @Override
    public final void resetListView() {
        // mView is null before onCreateView and after the view is destroyed, so the scroll to top
        // is skipped then.
        if (mView != null) {
            ListRefresher.scrollToTop(this, getListView());
        }
    }

    @Override
    public final void setRefreshing(final boolean refreshing) {
        controller.refresh(refreshing);
    }

    @Override
    public final boolean isLoading() {
        return controller.isLoading();
    }

    @Override
    public final void loadNextPage() {
        // Paging stops once the controller reports no more pages; fetch(false) marks a follow-up
        // page, unlike the fetch(true) in onCreate.
        if (controller.pagingState.hasMore()) {
            controller.fetch(false);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        int traceToken = PerfTracer.markStart(this, -1366007179);
        super.onCreate(savedInstanceState);

        // Set up helpers
        tabBarInsetsHelper = new ListHeaderSlider(getContext());

        // get user session
        userSession = SessionFactory.fromArguments(mArguments);
        // controller
        controller = new SavedCollectionsController(getContext(), userSession,
                getLoaderManager(), new CollectionsDataSource(this),
                Arrays.asList(CollectionType.MEDIA));
        // set up adapter
        final ActionHandler analyticsSession = new ActionHandler(this, true,
                getContext());
        // The field is declared as BaseSavedCollectionsListAdapter but receives a
        // SavedCollectionsListAdapter, so the field type must stay assignable from it.
        adapter = new SavedCollectionsListAdapter(getContext(), this, analyticsSession);
        // The presenter receives this same adapter instance, so rows set by the presenter appear
        // in this list.
        setListAdapter(adapter);
        // set up presenter
        presenter = new SavedCollectionsPresenter(adapter, controller);

        // attach listeners
        loadMoreListener = new EndlessScrollListener(ScrollDirection.DOWN, 4, this);
        // The registry is only attached to the list in onViewCreated, so this listener cannot fire
        // before the view exists.
        scrollListeners.add(loadMoreListener);
        // The first fetch starts before any view exists, and updateEmptyState ignores results
        // until then; onViewCreated calls it again to catch up with whatever state the fetch
        // reached.
        controller.fetch(true);
        registerLifecycleListener(analyticsSession);
        CollectionsItemPrefetcher itemPrefetcher = new CollectionsItemPrefetcher(this,
                adapter, analyticsSession);
        // The prefetcher shares the registry with the load-more listener, so both receive the same
        // scroll events once attached.
        scrollListeners.add(itemPrefetcher);

        PerfTracer.markEnd(this, -872241288, traceToken);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        int traceToken = PerfTracer.markStart(this, 1181361686);
        // attachToRoot is false because the fragment host attaches the returned view to the
        // container itself.
        View listView = inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state,
                container, false);
        PerfTracer.markEnd(this, 1020686254, traceToken);
        return listView;
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.markStart(this, 122507712);
        super.onDestroy();
        // Releasing here pairs with creating the presenter in onCreate, so each presenter is
        // released exactly once per fragment instance.
        presenter.release();
        PerfTracer.markEnd(this, 1870611723, traceToken);
    }

    @Override
    public final void onFeedDetached() {
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Runs before super.onViewCreated, with the top tab bar height passed as the header
        // offset.
        tabBarInsetsHelper.setUp(getListView(), adapter, getResources().getDimensionPixelSize(R.dimen.top_tabbar_height));
        super.onViewCreated(view, savedInstanceState);
        // The empty view comes from the inflated layout and is configured only once here, so later
        // calls only switch between its states.
        EmptyStateView stateView = (EmptyStateView) getListView().getEmptyView();
        // EMPTY and ERROR get separate icon, text and click handlers; the ERROR state wires
        // SavedCollectionsRetryClickListener for retrying.
        emptyStateView = stateView.setIcon(R.drawable.empty_state_save, EmptyStateType.EMPTY)
                .setTint(ColorResolver.getColor(getContext(), R.color.grey_9), EmptyStateType.EMPTY)
                .setTitle(R.string.save_collections_explanation_title, EmptyStateType.EMPTY)
                .setMessage(R.string.save_home_collections_empty_text, EmptyStateType.EMPTY)
                .setButton(R.string.save_home_collection_feed_create_collection, EmptyStateType.EMPTY)
                .setButtonListener(this, EmptyStateType.EMPTY)
                .setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyStateType.ERROR)
                .setClickListener(new SavedCollectionsRetryClickListener(this), EmptyStateType.ERROR).show();

        // Brings the view in line with a fetch that may already be running or finished since
        // onCreate.
        updateEmptyState(this);

        // set up swipe to refresh and end of feed listener
        RefreshableListView listView = (RefreshableListView) getListView();
        listView.setupAndEnableRefresh(new RefreshListener2(this));
        // Turns off pull to refresh while a load is running, so a swipe cannot start a second
        // fetch on top of it.
        listView.pullWhileLoadingEnabled = false;
        // Attach listener for detecting end of feed
        listView.setOnScrollListener(scrollListeners);
    }

    @Override
    public final void onFeedInvalidated() {
    }

    @Override
    public final Map getTrackingParams() {
        // The only tracked parameter is the session's user id.
        Map map = new HashMap();
        map.put("user_id", userSession.userId);
        return map;
    }
}
