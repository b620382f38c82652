/*
 * Hosts the saved-collections list screen. onCreate creates a CollectionsPresenter whose results
 * flow through CollectionsLoadCallbackImpl into a SavedCollectionsListAdapter. It also starts the
 * first fetch and chains pull-to-refresh and prefetch listeners into one scroll listener.
 * onViewCreated attaches that listener, the spacing decorator and the refresh callback to the
 * RefreshableListView. Loading-state updates go through updateLoadingState, which tolerates a
 * missing list view, since the first fetch starts in onCreate before any view exists.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.save.model.SavedCollection;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SavedCollectionsListFragment extends BaseFragment implements AnalyticsModule, ListAttachable, FeedRefreshable, NavigationPresenter, CollectionSelectionListener, PullToRefreshable {

    /**
     * Static so the load callback can call it with the fragment it holds; it does nothing while
     * there is no list view.
     */
    public static void updateLoadingState(SavedCollectionsListFragment fragment) {
        if (fragment.getListViewSafe() != null) {
            ((RefreshableListView)fragment.getListView()).setIsLoading(fragment.presenter.isLoading());
        }
    }

    public CollectionsPresenter presenter;
    private FeedRefreshController feedRefresher;
    /**
     * Public so CollectionsLoadCallbackImpl can push loaded items straight into it.
     */
    public CollectionsAdapterApi adapter;
    private ListSpacingDecorator listDecorator;
    private View.OnClickListener addClickListener;
    private PullRefreshHelper refreshController;
    private UserSession userSession;
    /**
     * Fans each scroll event out to the pull-refresh and prefetch listeners added in onCreate; the
     * list view receives it in onViewCreated.
     */
    private final ScrollListenerChain scrollListener = new ScrollListenerChain();

    @Override
    public final boolean onBackPressed(ContentLoadable loadable) {
        return this.isResumed();
    }

    @Override
    public final void onRefresh() {
        CollectionsPresenter collectionsPresenter = this.presenter;
        // A pull does nothing while the presenter's fetch state does not allow a new fetch.
        if (collectionsPresenter.fetchState.canFetch()) {
            collectionsPresenter.fetch(false);
        }
    }

    @Override
    public final void restoreScrollPosition() {
        // mView is null before onCreateView and after the view is destroyed; attaching is skipped
        // then.
        if (this.mView != null) {
            ListViewAttacher.attach(this, this.getListView());
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitle(R.string.saved_feed);
        // The back button shows only when the fragment manager has a back stack entry.
        actionBar.setBackButtonVisible(this.mFragmentManager.getBackStackEntryCount() > 0);
        actionBar.setEnabled(true);
        actionBar.setListener(this);
        // addClickListener is created in onCreate, so this relies on onCreate having run first.
        actionBar.addButton(ActionBarButtonType.ADD, this.addClickListener);
    }

    @Override
    public final void openCollection(SavedCollection collection) {
        NavigationHelper.instance.openCollection(this.getActivity(), this.userSession, collection);
    }

    @Override
    public final String getModuleName() {
        return "saved_collections_list_tab";
    }

    @Override
    public final Map getExtraAnalyticsParams() {
        Map params = new HashMap();
        params.put("user_id", this.userSession.userId);
        return params;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceToken = PerfTracer.begin(this, 16165399);
        super.onCreate(bundle);
        this.listDecorator = new ListSpacingDecorator(this.getContext());
        this.userSession = ArgumentsParser.getUserSession(this.mArguments);
        // Only the all-media auto collection and media collection types are requested.
        CollectionsPresenter collectionsPresenter = new CollectionsPresenter(
                this.getContext(), this.userSession,
                this.getLoaderManager(), new CollectionsLoadCallbackImpl(this),
                Arrays.asList(CollectionType.ALL_MEDIA_AUTO_COLLECTION, CollectionType.MEDIA));
        this.presenter = collectionsPresenter;
        ActionHandler actionHandler = new ActionHandler(this, true, this.getContext());
        SavedCollectionsListAdapter listAdapter = new SavedCollectionsListAdapter(this.getContext(), this, actionHandler);
        this.adapter = listAdapter;
        // The adapter is set before fetch(true) below, because the load callback writes into
        // fragment.adapter.
        this.setListAdapter(listAdapter);
        this.feedRefresher = new FeedRefreshController(this.adapter, this.presenter);
        this.refreshController = new PullRefreshHelper(Direction.DOWN, 4, this);
        this.scrollListener.addListener(this.refreshController);
        this.presenter.fetch(true);
        this.registerLifecycleListener(actionHandler);
        CollectionsPrefetchListener prefetchListener = new CollectionsPrefetchListener(this, this.adapter, actionHandler);
        this.scrollListener.addListener(prefetchListener);
        UserSession session = this.userSession;
        this.addClickListener = new CollectionsMenuHandler(this, session);
        PerfTracer.end(this, 773573790, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int traceToken = PerfTracer.begin(this, -1083314620);
        View view = inflater.inflate(R.layout.layout_refreshablelistview_with_empty_state, container, false);
        PerfTracer.end(this, -2022092344, traceToken);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceToken = PerfTracer.begin(this, -911517455);
        super.onDestroy();
        // Releases the feed refresher created in onCreate.
        this.feedRefresher.release();
        PerfTracer.end(this, 2142858588, traceToken);
    }

    @Override
    public final void onHeaderVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onLoadingStarted() {
    }

    @Override
    public final void onSectionEmpty() {
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ListSpacingDecorator decorator = this.listDecorator;
        // Spacing uses the collections side-margin dimension.
        decorator.apply(this.getListView(), this.adapter, this.getResources().getDimensionPixelSize(R.dimen.save_home_collections_side_margin));
        super.onViewCreated(view, bundle);
        // Syncs the loading indicator with any fetch already running since onCreate.
        updateLoadingState(this);
        RefreshableListView listView = (RefreshableListView) this.getListView();
        SavedCollectionsRefreshListener refreshCallback = new SavedCollectionsRefreshListener(this);
        listView.setupAndEnableRefresh(refreshCallback);
        // Pulling to refresh is turned off while a load is in progress.
        listView.pullWhileLoadingEnabled = false;
        listView.setOnScrollListener(this.scrollListener);
    }

    // The collections list shows no media rows and no ads.
    @Override
    public final ListSpacingDecorator getMediaCache() {
        return this.listDecorator;
    }

    @Override
    public final RequestSink buildItemLoggingEvent(FeedItem feedItem) {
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
}
