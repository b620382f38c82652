/*
 * Shows the user's saved posts as a selectable grid so items can be picked for a collection,
 * paging through the saved-feed request. onCreate reads the session, mode and target collection
 * from the arguments, builds the adapter and its helpers, registers lifecycle listeners and starts
 * the first-page load through a DataLoader. The loader's state drives isLoading, needsRetry and
 * the loading, error and empty views. Tapping an item toggles its overlay and its entry in the
 * adapter's selectedItems map, which the action bar title counts. On back in new-collection mode,
 * the selection is copied into the creating activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.save.activity.CreateCollectionActivity;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

// Saved media feed with selectable items for adding to a collection.
public final class SavedFeedFragment extends BaseFragment implements Loadable, ComposerSettings, BackPressHandler, AbsListView.OnScrollListener, ListAttachable, NavigationPresenter, AnalyticsModule, GridListener, PullToRefreshable {

    // ── Fields ──
    public CollectionFeedState adapter;     // adapter with selection support
    /**
     * Read from the arguments in onCreate; onBackPressed transfers the selection only when this
     * equals ADD_TO_NEW_COLLECTION.
     */
    public SelectableTabMode mode;          // selection mode
    public com.dalnera.save.model.SavedCollection collection; // target collection
    public com.dalnera.ui.listview.EmptyStateView emptyStateView;
    public UserSession session;
    /**
     * Wraps a callback bound to this fragment and is added to the lifecycle set in onCreate, so it
     * follows this fragment's lifecycle.
     */
    private final Debouncer pager = new Debouncer(new SavedFeedPagerCallback(this));
    public final android.os.Handler handler = new android.os.Handler();
    /**
     * Fan-out target for list scroll events. The pull-to-refresh helper is added to it in
     * onCreate, and the scroll methods forward to it only while the adapter is not highlighting.
     */
    public final ScrollListenerChain scrollDelegate = new ScrollListenerChain();
    /**
     * Created in onCreate before the first load. Its state and nextMaxId drive isLoading,
     * needsRetry, hasMore and paging.
     */
    private DataLoader feedLoader;

    // ── onCreate: build adapter, pager, lifecycle listeners, FeedLoader ──
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int token = PerfTracer.beginFragmentTrace(this, 1968267409);
        super.onCreate(savedInstanceState);
        // mArguments is used without a null check, so the fragment must be created with a bundle
        // that holds the session, mode and collection.
        Bundle args = this.mArguments;
        this.session = ArgumentsParser.getSession(args);

        // Selection mode
        this.mode = (SelectableTabMode) args.getSerializable("SaveFragment.SELECTABLE_SAVE_HOME_TAB_MODE");
        // Target collection
        this.collection = (com.dalnera.save.model.SavedCollection) args.getParcelable("SaveFragment.SAVE_HOME_COLLECTION");

        SavedFeedAnimationListener animListener = new SavedFeedAnimationListener(this);
        // This helper receives scroll events through scrollDelegate, not from the list directly.
        PullRefreshHelper pullRefresh = new PullRefreshHelper(Direction.DOWN, 6, this);
        this.scrollDelegate.add(pullRefresh);
        ActionHandler actionHandler = new ActionHandler(this, true, getContext());
        GridLayoutHelper gridHelper = new GridLayoutHelper(getContext(), this, session);

        // The fragment itself fills several listener roles of the adapter, which is why it
        // implements so many interfaces.
        this.adapter = new CollectionFeedState(getContext(), this, this, animListener,
                session, actionHandler, gridHelper, this, ViewModelSource.DEFAULT);

        setListAdapter(adapter);
        // Built after setListAdapter and bound to the same adapter.
        PaginationHelper paginationHelper = PaginationHelper.create(getContext(), session, this).withAdapter(adapter);

        LifecycleListenerSet lifecycleSet = new LifecycleListenerSet();
        lifecycleSet.add(ScreenshotObserver.create(getActivity()));
        lifecycleSet.add(paginationHelper);
        lifecycleSet.add(this.pager);
        lifecycleSet.add(new GestureHelper(this, this, session));
        lifecycleSet.add(actionHandler);
        registerLifecycleListenerSet(lifecycleSet);

        ProfileSettings.forSession(this.session).setFlag(true);

        // Must exist before loadFeed, which calls load on it and reads its nextMaxId.
        this.feedLoader = new DataLoader(getContext(), this.session.userId, getLoaderManager());
        // true requests the first page, with no max id.
        loadFeed(true);

        PerfTracer.endFragmentTrace(this, -1994203120, token);
    }

    // ── onCreateView ──
    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        int token = PerfTracer.beginFragmentTrace(this, 695187462);
        android.view.View view = inflater.inflate(R.layout.layout_feed, container, false);
        PerfTracer.endFragmentTrace(this, -1987574460, token);
        return view;
    }

    // ── onDestroyView ──
    @Override
    public final void onDestroyView() {
        int token = PerfTracer.beginFragmentTrace(this, 1766782390);
        super.onDestroyView();
        // Cleared so that updateLoadingState, which returns early when this is null, changes
        // nothing while the view is gone.
        this.emptyStateView = null;
        PerfTracer.endFragmentTrace(this, -497317978, token);
    }

    // ── Scroll, forwarded unless the adapter is highlighting ──
    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // While the adapter is highlighting, scroll events are swallowed unless the list is at the
        // top. In that case the highlight is cleared and the event is forwarded.
        if (!this.adapter.isHighlighting()) {
            this.scrollDelegate.onScroll(view, firstVisible, visibleCount, totalCount);
        } else if (ListViewUtils.isAtTop(view)) {
            this.adapter.clearHighlight();
            this.scrollDelegate.onScroll(view, firstVisible, visibleCount, totalCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State changes are dropped for as long as the adapter is highlighting. Unlike onScroll,
        // this has no at-top escape.
        if (!this.adapter.isHighlighting()) {
            this.scrollDelegate.onScrollStateChanged(view, scrollState);
        }
    }

    // ── onViewCreated ──
    @Override
    public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list's empty view must be an EmptyStateView. EMPTY shows the save icon tinted grey,
        // and ERROR shows a refresh icon whose click retries the load.
        EmptyStateView emptyView = (EmptyStateView) getListView().getEmptyView();
        EmptyStateView esv = emptyView
                .setIcon(R.drawable.empty_state_save, EmptyStateType.EMPTY);
        esv = esv.setTint(ColorResources.getColor(getContext(), R.color.grey_9), EmptyStateType.EMPTY);
        esv = esv.setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyStateType.ERROR);
        this.emptyStateView = esv.setClickListener(new SavedFeedRetryClickListener(this), EmptyStateType.ERROR);

        esv = this.emptyStateView;
        esv = esv.setTitle(R.string.save_home_collections_empty_collection_title, EmptyStateType.EMPTY);
        esv.setSubtitle(R.string.save_home_collections_add_to_collection_no_saves, EmptyStateType.EMPTY);
        this.emptyStateView.refresh();

        // Applies the loader's current state at once, since the load started in onCreate may
        // already be running or finished.
        updateLoadingState(this);
        getListView().setOnScrollListener(this);

        com.dalnera.ui.widget.refresh.RefreshableListView listView =
                (com.dalnera.ui.widget.refresh.RefreshableListView) getListView();
        listView.setupAndEnableRefresh(new SavedFeedRefreshListener(this));
        // Automatic refresh is off, so only a user pull through the refresh listener triggers a
        // reload.
        listView.autoRefreshEnabled = false;
    }

    // ── Next page ──
    @Override
    public final void onRefresh() {
        // false makes the request carry the loader's nextMaxId instead of starting over.
        loadFeed(false);
    }

    @Override
    public final String getModuleName() {
        return "feed_saved_add_to_collection";
    }

    @Override
    public final boolean isOrganicEligible() { return true; }

    @Override
    public final boolean isSponsoredEligible() { return false; }

    // ══════════════════════════════════════════════════════════════════════
    // SELECTION MODE METHODS
    // ══════════════════════════════════════════════════════════════════════

    // ── Toggles the selection of a grid item ──
    @Override
    public final void toggleSelection(MediaGridItem feedItem, int position, int section) {
        // Items without media cannot be selected and are ignored.
        if (feedItem.media == null) {
            return;
        }

        CollectionFeedState adapter = this.adapter;
        CarouselState itemState =
                adapter.getMediaState(feedItem.media);
        // The overlay flag and selectedItems are kept in step, keyed by media id. A second tap on
        // the same item clears the flag and removes its entry, so the map never holds the same
        // media twice.
        if (itemState.hasOverlay) {
            itemState.hasOverlay = false;
            adapter.selectedItems.remove(feedItem.media.getId());
        } else {
            itemState.hasOverlay = true;
            adapter.selectedItems.put(feedItem.media.getId(), feedItem);
        }
        // Redraws the grid so the overlay change shows.
        CollectionFeedState.notifyChanged(adapter);

        // Resets the action bar after each toggle; configureActionBar reads selectedItems.size()
        // for its title.
        ActionBarHelper.resetToDefault(ActionBarHelper.from(getActivity()));
    }

    // ── getExtraAnalyticsParams → { "user_id": session.userId } ──
    @Override
    public final Map getExtraAnalyticsParams() {
        Map params = new HashMap();
        params.put("user_id", this.session.userId);
        return params;
    }

    // ── No touch interception ──
    @Override
    public final boolean onInterceptTouch(View view, MotionEvent event, MediaItemHolder holder, int position, int section) {
        return false;
    }

    @Override
    public final boolean needsRetry() {
        // Only NEEDS_RETRY counts; a loading or idle loader does not need a retry.
        return this.feedLoader.state == LoadState.NEEDS_RETRY;
    }

    // ══════════════════════════════════════════════════════════════════════
    // HELPER METHODS
    // ══════════════════════════════════════════════════════════════════════

    private void loadFeed(boolean isFirstPage) {
        // The callback is told whether this request is the first page.
        SavedFeedLoadCallback callback = new SavedFeedLoadCallback(this, isFirstPage);
        // The first page is requested without a max id
        this.feedLoader.load(
                FeedRequestFactory.create("feed/saved/", isFirstPage ? null : this.feedLoader.nextMaxId, this.session),
                callback);
    }

    @Override
    public final void loadMore() {
        // Skips the request unless the loader allows another page.
        if (this.feedLoader.canLoadMore()) {
            loadFeed(false);
        }
    }

    @Override
    public final boolean hasContent() {
        return !this.adapter.isEmpty();
    }

    @Override
    public final boolean hasMore() {
        return this.feedLoader.hasMore();
    }

    @Override
    public final void bindListView() {
        // mView is null before onCreateView and after the view is destroyed, so the list is
        // attached only while a view exists.
        if (this.mView != null) {
            ListViewAttacher.attach(this, getListView());
        }
    }

    @Override
    public final void configureActionBar(ActionBarHelper builder) {
        builder.setTitleClickListener(this);
        builder.setBackButtonVisible(true);

        // If items are selected, show count; otherwise show "Add from Saved"
        if (this.adapter.selectedItems.size() > 0) {
            builder.setTitle(getString(
                    R.string.save_home_collection_feed_num_selected,
                    this.adapter.selectedItems.size()));
        } else {
            View customTitle = builder.inflateCustomTitle(R.layout.contextual_feed_title, 0, 0);
            ((TextView) customTitle.findViewById(R.id.feed_type))
                    .setText(R.string.save_home_collection_feed_add_from);
            ((TextView) customTitle.findViewById(R.id.feed_title))
                    .setText(R.string.saved_feed);
        }

        // Primary button: done
        SavedFeedDoneClickListener doneListener = new SavedFeedDoneClickListener(this);
        ActionBarHelper.setModalBackground(builder);
        // Done is the primary action bar button in every case, with or without a selection.
        ActionBarHelper.setPrimaryButton(builder, doneListener, R.string.done);
    }

    @Override
    public final boolean shouldShowContent() {
        // True whenever no load is running. During a load, content shows only if the adapter
        // already has items, so a first load shows the loading view instead of an empty list.
        return !isLoading() ? true : !this.adapter.isEmpty();
    }

    @Override
    public final boolean isLoading() {
        return this.feedLoader.state == LoadState.LOADING;
    }

    @Override
    public final boolean onBackPressed() {
        // If in add-to-new-collection mode, save selection to activity
        if (this.mode == SelectableTabMode.ADD_TO_NEW_COLLECTION) {
            // The cast requires that this mode is used only inside CreateCollectionActivity.
            CreateCollectionActivity activity =
                    (CreateCollectionActivity) getActivity();
            // Transfer selected items to the creation activity state
            java.util.List selectedMediaList = this.adapter.getSelectedItems();
            CollectionSelection activityState = activity.selection;
            // Cleared before adding, so the activity's list matches the current selection and does
            // not accumulate earlier ones.
            activityState.items.clear();
            activityState.items.addAll(selectedMediaList);
        }
        return false; // let default back behavior proceed
    }

    // ══════════════════════════════════════════════════════════════════════
    // STATIC HELPERS
    // ══════════════════════════════════════════════════════════════════════

    // ── Retry loading ──
    public static void retryLoad(SavedFeedFragment fragment) {
        // Does nothing while a load is running, so repeated taps on the error view do not stack
        // requests.
        if (!fragment.isLoading()) {
            // The retry event is logged only after a failed load. A reload from any other idle
            // state still happens, but it is not logged.
            if (fragment.needsRetry()) {
                AnalyticsEvent logEvent = AnalyticsContext.wrap(
                        AnalyticsEvent.create("action_bar_feed_retry", fragment),
                        fragment.getContext());
                logEvent.log();
            }
            // A retry always restarts from the first page.
            fragment.loadFeed(true);
        }
    }

    // ── Update loading/error/empty views ──
    public static void updateLoadingState(SavedFeedFragment fragment) {
        // Null before onViewCreated and after onDestroyView, and then nothing is updated.
        if (fragment.emptyStateView != null) {
            // May be null, so the list's loading flag is set only when a list exists. The cast
            // expects the refreshable list type that onViewCreated uses.
            ListView listView = fragment.getListViewSafe();
            if (fragment.isLoading()) {
                fragment.emptyStateView.showLoading();
                if (listView != null) {
                    ((RefreshableListView) listView).setIsLoading(true);
                }
            } else {
                // Once no load is running, a failed load shows the error view with its retry
                // click, and any other state shows the empty view.
                if (fragment.needsRetry()) {
                    fragment.emptyStateView.showError();
                } else {
                    fragment.emptyStateView.showEmpty().refresh();
                }
                if (listView != null) {
                    ((RefreshableListView) listView).setIsLoading(false);
                }
            }
        }
    }

    // ── Show unknown error ──
    public static void showUnknownError(SavedFeedFragment fragment) {
        // Resets the action bar button state before the short toast, so the action bar does not
        // stay in its pending state after an error.
        ActionBarHelper.from(fragment.getActivity()).setButtonChild(false);
        Toast.makeText(fragment.getContext(), R.string.unknown_error_occured,
                Toast.LENGTH_SHORT).show();
    }
}
