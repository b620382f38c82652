/*
 * Shows a user's shoppable media in a refreshable list, paging it from the
 * "feed/user/<id>/shoppable_media/" request through a ProductFeedLoader. onCreate reads the shown
 * user from the arguments, sets isOwnProfile, builds the adapter, loader, scroll registries and
 * helpers, registers most of them for lifecycle callbacks, and starts the first load.
 * onViewCreated sets up the empty view and the list and makes this fragment the list's scroll
 * listener. Scroll events go to one registry every time and to a second only in feed mode. Loader
 * callbacks fill the adapter model, then call updateLoadingState to bring the empty view and the
 * list's loading flag in line with the loader.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.base.activity.BaseFragmentActivity;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import info.greensoft.igplus.R;

import java.util.List;

public final class ProfileShoppableMediaFragment extends ListViewFragment implements AnalyticsModule, BackPressable, AbsListView.OnScrollListener, BackPressListener, ScrollHostFragment, ShoppingCallback, FeedLoadCallback, ActionBarConfigurator, ClickAction {
    /**
     * Shared by nearly every helper built in onCreate; its mode and isPending state decide how
     * scroll and back events are routed.
     */
    private ShoppingFeedAdapter adapter;
    private BackHandler touchHandler;
    private CommentLifecycleListener sectionController;
    private PaginationHelper contextualHelper;
    private GridLayoutHelper feedHelper;
    private ViewportTracker adapterBinder;
    private ContextualHelper actionBarHelper;
    private ListHeaderSlider headerSlider;
    /**
     * Gets scroll events whenever the adapter is not pending; holds the endless-scroll listener
     * and the header slider.
     */
    private final ListenerRegistry scrollListeners = new ListenerRegistry();
    /**
     * Gets scroll events only while the adapter is in ViewMode.FEED; holds the comment module and,
     * while a view exists, the pagination helper.
     */
    private final ListenerRegistry feedScrollListeners = new ListenerRegistry();
    private String username;
    private String profileImageUrl;
    private String userId;
    /**
     * Vertical offset given to the header slider: the reel action bar height by default, or the
     * status-bar offset when configureActionBar uses a text title.
     */
    private int actionBarOffset;
    private UserSession userSession;
    public ProductFeedLoader feedLoader;
    public EmptyStateView emptyStateView;
    /**
     * Set once in onCreate and read in onViewCreated to choose between the shopping call-to-action
     * empty state and the retry-on-error empty state.
     */
    public boolean isOwnProfile;

    /**
     * Static so callbacks holding only the fragment can call it. It needs feedLoader, which
     * onCreate creates, and does nothing while emptyStateView is null, meaning before
     * onViewCreated or after onDestroyView.
     */
    public static void updateLoadingState(ProfileShoppableMediaFragment fragment) {
        if(fragment.emptyStateView != null) {
            ListView listView = fragment.getListViewSafe();
            // Loading wins over the other states: the empty view shows its spinner and the list is
            // flagged as loading.
            if(fragment.feedLoader.isLoading()) {
                fragment.emptyStateView.showLoading();
                if(listView != null) {
                    ((RefreshableListView) listView).setIsLoading(true);
                }
            } else {
                // Once loading stops, an empty result shows the empty state, and any other result
                // resets the empty view to its default before showing it. In both cases the list's
                // loading flag is cleared.
                if(fragment.feedLoader.isEmptyResult()) {
                    fragment.emptyStateView.showEmptyState();
                } else {
                    fragment.emptyStateView.reset().show();
                }
                if(listView != null) {
                    ((RefreshableListView) listView).setIsLoading(false);
                }
            }
        }
    }

    /**
     * Feed-only listeners also need the adapter in ViewMode.FEED, so in grid mode only
     * scrollListeners hear the scroll.
     */
    private void dispatchScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if(adapter.mode == ViewMode.FEED) {
            feedScrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final ListHeaderSlider getListHeaderSlider() {
        return headerSlider;
    }

    @Override
    public final void bindListView() {
        // mView is null before onCreateView returns and after the view is destroyed, so the
        // refresher is attached only while a list exists.
        if(mView != null) {
            ListRefresher.attach(this, getListView());
        }
    }

    @Override
    public final ApiRequestBuilder createShoppableMediaRequest() {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
        requestBuilder.method = HttpMethod.GET;
        // Builds a GET request with userId as the argument for the path's %s placeholder, parsed
        // with ProductFeedParser.
        return requestBuilder.withPath("feed/user/%s/shoppable_media/", userId).parseWith(ProductFeedParser.class);
    }

    @Override
    public final void configureActionBar(ActionBarHelper helper) {
        helper.setBackButtonVisible(true);
        helper.setTitleClickListener(this);
        // A text title takes the status-bar offset. Otherwise a custom title with the profile
        // image and username is inflated, with its ring and badge hidden, and the bar is given the
        // reel height.
        if(actionBarHelper.usesTextTitle()) {
            actionBarOffset = ScreenMetrics.getStatusBarOffset(getContext());
            helper.setTitle(username);
        } else {
            View inflateCustomTitle = helper.inflateCustomTitle(R.layout.layout_reel_actionbar_title, 0, ScreenMetrics.getStatusBarOffset(getContext()));
            CircularImageView imageView = (CircularImageView) inflateCustomTitle.findViewById(R.id.profile_image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            inflateCustomTitle.findViewById(R.id.reel_ring).setVisibility(View.GONE);
            inflateCustomTitle.findViewById(R.id.branding_badge).setVisibility(View.GONE);
            TextView textView = (TextView) inflateCustomTitle.findViewById(R.id.title);
            textView.setText(username);
            textView.getPaint().setFakeBoldText(true);
            imageView.setUrl(profileImageUrl);
            actionBarOffset = getResources().getDimensionPixelSize(R.dimen.reel_actionbar_height);
            helper.setMinimumBarHeight(actionBarOffset);
        }
        // onResume attaches the slider with the current offset. When already resumed, the slider
        // is updated here so a changed offset applies at once.
        if(isResumed()) {
            headerSlider.setListAndOffset(getListView(), adapter, actionBarOffset);
        }
    }

    @Override
    public final String getModuleName() {
        // Analytics module name: "feed_contextual_profile_shoppable_media" in feed mode, otherwise
        // "profile_shoppable_media".
        return adapter.isFeedMode() ? "feed_contextual_profile_shoppable_media" : "profile_shoppable_media";
    }

    @Override
    public final void onRefresh(Media media, int i) {
        // Resets the slider offset and turns the pull-to-refresh background white before passing
        // the media to the contextual helper. onBackPressed restores grey in feed mode.
        headerSlider.resetOffset();
        RefreshableListView listView = (RefreshableListView) getListView();
        Context context = getContext();

        listView.setPullToRefreshBackgroundColor(ColorResolver.resolve(context, R.color.white));
        actionBarHelper.onMediaSelected(media);
    }

    @Override
    public final boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent, Media media, int i) {
        return touchHandler.onTouch(view, motionEvent, media, i);
    }

    @Override
    public final void logFollowersShare() {
        ((AnalyticsActivity)getActivity()).getAnalyticsLogger().logEvent(LogEvent.FOLLOWERS_SHARE, LogSource.PROFILE);
    }

    @Override
    public final boolean onBackPressed() {
        // Undoes the white background set in onRefresh when leaving feed mode by the back key.
        if(adapter.isFeedMode()) {
            ((RefreshableListView) getListView()).setPullToRefreshBackgroundColor(ColorResolver.resolve(getContext(), R.color.grey_0));
        }

        // Short-circuits: the contextual helper is asked only when the touch handler has not
        // already used the back press.
        return touchHandler.onBackPressed() || actionBarHelper.handleBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceToken = PerfTracer.begin(this, -49298176);
        super.onCreate(savedInstanceState);
        Bundle args = mArguments;
        // Arguments must hold "displayed_username", "profile_image_url" and "displayed_user_id",
        // plus whatever SessionFactory reads for the session.
        username = args.getString("displayed_username");
        profileImageUrl = args.getString("profile_image_url");
        userId = args.getString("displayed_user_id");
        userSession = SessionFactory.fromArguments(args);
        boolean ownProfile;
        // Example: session user id "7" with displayed id "7" and isPrivateAccount false or null
        // gives true. isPrivateAccount true, or displayed id "8", falls through to the false path
        // below.
        if(userSession.getUser().getId().equals(userId)) {
            Boolean privateFlag = userSession.getUser().isPrivateAccount;
            if(privateFlag == null) {
                ownProfile = true;
            } else {
                ownProfile = !privateFlag.booleanValue();
            }

            // Both branches build the same listeners and helpers. Only the value of isOwnProfile
            // differs, and that value decides which empty view onViewCreated sets up.
            if(ownProfile) {
                ownProfile = true;
                isOwnProfile = ownProfile;
                headerSlider = new ListHeaderSlider(getContext());
                actionBarOffset = getResources().getDimensionPixelSize(R.dimen.reel_actionbar_height);
                feedLoader = new ProductFeedLoader(getContext(), getLoaderManager(), userSession, this);
                // Handed the loader and placed in scrollListeners, so it sees each scroll that
                // dispatchScroll lets through.
                EndlessScrollListener listener = new EndlessScrollListener(ScrollDirection.DOWN, 6, feedLoader);
                scrollListeners.add(listener);
                scrollListeners.add(headerSlider);
                ActionHandler analyticsSession3 = new ActionHandler(this, true, getContext());
                adapter = new ShoppingFeedAdapter(getContext(), ProfileTabState.SHOPPABLE, this, feedLoader, userSession, GridColumns.DEFAULT, this, analyticsSession3);
                setListAdapter(adapter);
                feedHelper = new GridLayoutHelper(getContext(), this, userSession);
                adapterBinder = new ViewportTracker(adapter);
                adapterBinder.init();
                // Nested fragments give the touch handler their parent's fragment manager;
                // top-level ones use their own.
                touchHandler = new BackHandler(getContext(), this, mParentFragment == null ? mFragmentManager : mParentFragment.mFragmentManager, false, userSession, this, null, adapter, null);
                sectionController = new CommentModule(getContext(), this, mFragmentManager, adapter, this, userSession).start();
                feedScrollListeners.add(sectionController);
                contextualHelper = PaginationHelper.create(getContext(), userSession, this).withAdapter(adapter);
                // Receives the scrollListeners registry itself, along with the endless-scroll
                // listener and the comment module, rather than single events.
                actionBarHelper = new ContextualHelper(getContext(), scrollListeners, adapter, ((BaseFragmentActivity)getActivity()).getActivityHelper(), listener, sectionController, this, this, contextualHelper, true);
                LifecycleListenerSet lifecycleListenerSet = new LifecycleListenerSet();
                lifecycleListenerSet.add(ScreenshotObserver.create(getActivity()));
                lifecycleListenerSet.add(adapterBinder);
                lifecycleListenerSet.add(touchHandler);
                lifecycleListenerSet.add(sectionController);
                lifecycleListenerSet.add(contextualHelper);
                lifecycleListenerSet.add(actionBarHelper);
                lifecycleListenerSet.add(new GestureHelper(this, this, userSession));
                lifecycleListenerSet.add(analyticsSession3);
                // Each helper added above then follows this fragment's lifecycle callbacks.
                registerLifecycleListenerSet(lifecycleListenerSet);
                feedLoader.load(true, false);

                PerfTracer.end(this, -635829827, traceToken);
                return;
            }
        }

        // Reached when the displayed user is someone else, or is the session user with a private
        // account.
        ownProfile = false;
        isOwnProfile = ownProfile;
        headerSlider = new ListHeaderSlider(getContext());
        actionBarOffset = getResources().getDimensionPixelSize(R.dimen.reel_actionbar_height);
        feedLoader = new ProductFeedLoader(getContext(), getLoaderManager(), userSession, this);
        EndlessScrollListener listener = new EndlessScrollListener(ScrollDirection.DOWN, 6, feedLoader);
        scrollListeners.add(listener);
        scrollListeners.add(headerSlider);
        ActionHandler analyticsSession3 = new ActionHandler(this, true, getContext());
        adapter = new ShoppingFeedAdapter(getContext(), ProfileTabState.SHOPPABLE, this, feedLoader, userSession, GridColumns.DEFAULT, this, analyticsSession3);
        setListAdapter(adapter);
        feedHelper = new GridLayoutHelper(getContext(), this, userSession);
        adapterBinder = new ViewportTracker(adapter);
        adapterBinder.init();
        touchHandler = new BackHandler(getContext(), this, mParentFragment == null ? mFragmentManager : mParentFragment.mFragmentManager, false, userSession, this, null, adapter, null);
        sectionController = new CommentModule(getContext(), this, mFragmentManager, adapter, this, userSession).start();
        feedScrollListeners.add(sectionController);
        contextualHelper = PaginationHelper.create(getContext(), userSession, this).withAdapter(adapter);
        actionBarHelper = new ContextualHelper(getContext(), scrollListeners, adapter, ((BaseFragmentActivity)getActivity()).getActivityHelper(), listener, sectionController, this, this, contextualHelper, true);
        LifecycleListenerSet lifecycleListenerSet = new LifecycleListenerSet();
        lifecycleListenerSet.add(ScreenshotObserver.create(getActivity()));
        lifecycleListenerSet.add(adapterBinder);
        lifecycleListenerSet.add(touchHandler);
        lifecycleListenerSet.add(sectionController);
        lifecycleListenerSet.add(contextualHelper);
        lifecycleListenerSet.add(actionBarHelper);
        lifecycleListenerSet.add(new GestureHelper(this, this, userSession));
        lifecycleListenerSet.add(analyticsSession3);
        registerLifecycleListenerSet(lifecycleListenerSet);
        if(!isOwnProfile) {
            feedLoader.load(true, false);
        }

        PerfTracer.end(this, -635829827, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        int traceToken = PerfTracer.begin(this, 1499491958);
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.layout_feed, viewGroup, false);
        PerfTracer.end(this, -101611909, traceToken);
        return view;
    }

    @Override
    public final void onDestroyView() {
        int traceToken = PerfTracer.begin(this, 1912716969);
        super.onDestroyView();
        // Dropping the reference turns updateLoadingState into a no-op until the next
        // onViewCreated.
        emptyStateView = null;
        // Pairs with the add at the end of onViewCreated, so the pagination helper hears feed
        // scrolls only while a view exists.
        feedScrollListeners.remove(contextualHelper);
        PerfTracer.end(this, 782560360, traceToken);
    }

    @Override
    public final void onPause() {
        int traceToken = PerfTracer.begin(this, 2022017390);
        super.onPause();
        // Pairs with the attach in onResume, so the slider holds the list and action bar only
        // while resumed.
        headerSlider.release(getListView());
        PerfTracer.end(this, 1838272485, traceToken);
    }

    @Override
    public final void onResume() {
        int traceToken = PerfTracer.begin(this, 616635514);
        super.onResume();
        // Uses actionBarOffset as last set by onCreate or configureActionBar.
        headerSlider.attach(actionBarOffset, new ActionBarShadowScroller(getActivity()), ActionBarHelper.from(getActivity()).container);
        PerfTracer.end(this, -1513273549, traceToken);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A pending adapter drops scroll events until the list reaches a scroll edge. The adapter
        // is then marked idle, and that event and later ones are dispatched normally.
        if(!adapter.isPending()) {
            dispatchScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        } else if(ScrollUtil.isAtScrollEdge(view)) {
            adapter.markIdle();
            dispatchScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State changes to the general listeners wait for the adapter to stop pending, but feed
        // listeners get them in feed mode even while it is pending.
        if(!adapter.isPending()) {
            scrollListeners.onScrollStateChanged(view, scrollState);
        }

        if(adapter.mode == ViewMode.FEED) {
            feedScrollListeners.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The own-profile empty state shows only when the result is empty and uses this fragment
        // as its button listener. Other profiles get a refresh icon with an error retry instead.
        if(isOwnProfile) {
            EmptyStateView emptyView = (EmptyStateView) getListView().getEmptyView();
            emptyStateView = emptyView
                    .setIcon(R.drawable.null_state_shopping_icon, EmptyStateType.EMPTY)
                    .setTitle(R.string.shopping_on_profile_null_state_title, EmptyStateType.EMPTY)
                    .setMessage(R.string.shopping_on_profile_null_state_message, EmptyStateType.EMPTY)
                    .setButton(R.string.shopping_on_profile_null_state_cta, EmptyStateType.EMPTY)
                    .setButtonListener(this, EmptyStateType.EMPTY);
        } else {
            EmptyStateView emptyView = (EmptyStateView) getListView().getEmptyView();
            emptyStateView = emptyView
                    .setIcon(R.drawable.loadmore_icon_refresh_compound, EmptyStateType.ERROR)
                    .setRetryListener(new ErrorRetryListener(this), EmptyStateType.ERROR);
        }

        // Shown first, then updateLoadingState swaps in the spinner, empty state or reset view to
        // match a load that may already have finished in onCreate.
        emptyStateView.show();
        updateLoadingState(this);
        RefreshableListView refreshableListView = (RefreshableListView) getListView();
        refreshableListView.setPullToRefreshBackgroundColor(ColorResolver.resolve(getContext(), R.color.grey_0));
        // Gives the slider the new list view and the current offset.
        headerSlider.attachToList(refreshableListView, adapter, actionBarOffset);
        refreshableListView.setupAndEnableRefresh(new ShoppableMediaRefreshListener(this));
        refreshableListView.setOnScrollListener(this);
        refreshableListView.trackScrolling = false;
        refreshableListView.setOnScrollListener(this);
        // Removed again in onDestroyView.
        feedScrollListeners.add(contextualHelper);
    }

    @Override
    public final boolean isOrganicEligible() {
        // Marks the feed as eligible for organic content; isSponsoredEligible below returns false.
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final void onRefreshFailed(boolean isFirst) {
        // Refreshes the adapter so existing rows stay visible, shows a short toast, then updates
        // the empty view for the finished load.
        AdapterRefresher.refresh(adapter, -1437567289);
        Toast.makeText(getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        updateLoadingState(this);
    }

    @Override
    public final void onFeedPageLoaded(FeedResponse response, boolean reset, boolean cached) {
        // A reset page replaces the model: 12 items on reset leave 12 in the model, while 12 more
        // after 24 without reset make 36.
        if(reset) {
            adapter.model.clear();
            adapter.refresh();
        }

        ShoppingFeedAdapter feedAdapter = adapter;
        List items = response.items;
        feedAdapter.model.addAll(items);
        // The model's total comes from the adapter settings, not from this page's item count.
        feedAdapter.model.totalCount = feedAdapter.settings.getTotal();
        feedAdapter.refresh();
        // The grid helper gets the same page and reset flag, so its data follows the adapter
        // model.
        feedHelper.bind(ViewMode.GRID, response.items, reset);
        updateLoadingState(this);
    }
}
