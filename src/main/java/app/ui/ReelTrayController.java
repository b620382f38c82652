/*
 * Drives the horizontal reel tray shown as the header view of a feed ListView. onViewCreated
 * builds the RecyclerView, its decoration and a ReelTrayAdapter, then fills it from the session's
 * reel store. loadReels and onSuggestedCardTapped push reel lists into the adapter and queue
 * server prefetches. A tap goes through openReel, which scrolls to the item and posts an
 * OpenReelRunnable that calls back into openReelAt and launchReelViewer to open the viewer from
 * the avatar's bounds. onResume either animates back from the viewer through setupTrayCallbacks or
 * schedules refreshTray, and onPause undoes its registrations; recyclerView is cleared in
 * onDestroyView, and loadReels and refreshTray do nothing while it is null.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.PrefetchRequest;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ReelTrayController extends BaseController
    implements AnalyticsModule, ReelTrayListener, AbsListView.OnScrollListener, EventListener, ControllerLifecycle,
    SuggestedCardListener, OpenReelRunnable.Host {

    /**
     * When true, the next at-top idle event in onScrollStateChanged is consumed without a refresh
     * and the flag is cleared.
     */
    public boolean ignoreNextResume;
    /**
     * Read and reset at the end of onResume together with pendingRefresh, so each affects a single
     * resume; while either is set, a non-returning resume refreshes without prefetch.
     */
    public boolean skipNextScroll;
    /**
     * Requests a scroll to the tray's top once the tray's own scroll goes idle;
     * onTrayScrollStateChanged acts on it and clears it.
     */
    public boolean pendingScrollToTop;
    public ListViewFragment fragment;
    public FeedSettings listController;
    public MainFeedAdapter dataProvider;
    public final UserSession userSession;
    public final ComposerSession fragmentHost;
    public ViewerControllerHolder cardSource;
    public RecyclerView recyclerView;
    public TrayViewHolder viewHolder;
    /**
     * Layout manager state captured in onDestroyView before the RecyclerView reference is dropped.
     */
    public Parcelable savedState;
    /**
     * Dismiss callback handed to the controller registry on return from the viewer; onPause clears
     * the registry's copy only if it is still this one.
     */
    private ViewerDismissCallback pendingCallback;
    public ReelViewerController activeCallback;
    public ReelTrayAdapter trayAdapter;
    public ReelTrayFetcher loader;
    public TraySessionLogger trackingHelper;
    public final ViewerExitHelper stateHelper;
    public final TrayConfig trayConfig;
    public boolean pendingRefresh;
    /**
     * Read once per controller from the session's flag. It changes how the avatar spring starts,
     * lets the tray animate back even when the list is not at the top, and turns off
     * ListView-driven refresh.
     */
    private boolean prefetchEnabled;
    private TrayScrollCallback scrollListener;

    public ReelTrayController(ListViewFragment fragment2, FeedSettings listController, MainFeedAdapter feed, UserSession session,
        ComposerSession fragmentHost, ViewerControllerHolder cardSource, TrayConfig trayConfig, TrayFetchListener loader) {
        pendingScrollToTop = false;
        this.fragment = fragment2;
        this.listController = listController;
        this.dataProvider = feed;
        userSession = session;
        trackingHelper = new TraySessionLogger(this, null);
        this.fragmentHost = fragmentHost;
        this.cardSource = cardSource;
        this.trayConfig = trayConfig;
        // The fetcher shares trackingHelper with this controller and gets it as a listener, along
        // with the caller's fetch listener.
        this.loader = new ReelTrayFetcher(userSession, fragment, trackingHelper, this, loader);
        stateHelper = new ViewerExitHelper(this.fragment.getContext(),
            (ComposerSession) this.fragment.getRootActivity());
        prefetchEnabled = ExperimentFlags.trayPrefetch.getForSession(userSession);
        scrollListener = new ReelTrayScrollCallback(this);
    }

    public final void refreshOnScrollToTop() {
        // For example, gate on, idle flag on and a fetch running gives no refresh. Gate off with
        // the prefetch flag on refreshes with prefetchAll even during a fetch.
        if (ExperimentFlags.trayRefreshOnTopGate.getForSession(userSession)) {
            if (!loader.isFetching() && ExperimentFlags.trayRefreshOnTopIfIdle.getForSession(userSession))
                refreshTray(this, false);
        } else if (ExperimentFlags.trayRefreshOnTopPrefetch.getForSession(userSession)) {
            refreshTray(this, true);
        }
    }

    /**
     * Opens the reel of the clicked tray item.
     */
    @Override
    public final void onTrayItemClicked(String s, int i, List list, BaseViewHolder viewholder, String s1) {
        // The reel is looked up by id in the adapter; openReel shows a toast when that lookup
        // yields null.
        openReel(trayAdapter.getReel(s), i, list, s1, recyclerView, getTrayType());
    }

    /**
     * Animates the current user's tray item and restyles its ring.
     */
    public static void updateHeaderStyle(ReelTrayController reeltraycontroller) {
        // Nothing happens unless position 0 holds the current user's reel and has a laid-out
        // holder.
        ReelItemContract holder = findSelectedHolder(reeltraycontroller);
        if (holder != null) {
            double d = holder.getAvatarView().getScaleX();
            ScaleAnimator animator = ScaleAnimator.of(holder.getAvatarView());
            // With the flag on, the spring starts from the avatar's present scale instead of its
            // own current value.
            if (reeltraycontroller.prefetchEnabled)
                animator.spring.setCurrentValue(d);
            animator.start();
            ReelModel reel = reeltraycontroller.trayAdapter.getReel(holder.getReelId());
            int i = info.greensoft.igplus.R.style.GradientPatternStyle;
            List list = reel.getItems();
            // The style follows the audience of the reel's last item: FAVORITES gives the
            // close-friends gradient, and any other audience keeps the default. An empty reel
            // keeps the default and posts no ring animation.
            if (!list.isEmpty()) {
                i = info.greensoft.igplus.R.style.GradientPatternStyle;
                ReelItem lastItem = (ReelItem) list.get(list.size() - 1);
                FavoritesGroup audience = lastItem.getAudience();
                if (audience == FavoritesGroup.FAVORITES)
                    i = info.greensoft.igplus.R.style.CloseFriendsGradientPatternStyle;
                // The ring animation runs 700 ms after the scale animation starts.
                holder.getRingView().postDelayed(new RingAnimationRunnable(reeltraycontroller, reel, holder), 700L);
            }
            holder.getSpinner().setGradientColors(i);
            holder.getSpinner().startSpinning();
            // Rebinding position 0 applies the reel's current state to the restyled holder.
            reeltraycontroller.trayAdapter.bindHolder((BaseViewHolder) holder, 0);
        }
    }

    /**
     * Fills the tray from the reel store and prefetches the listed reels.
     */
    public final void loadReels(boolean flag) {
        if (recyclerView != null) {
            // This is the same adapter assigned to trayAdapter in onViewCreated; the flag is
            // passed through to getTrayReels.
            ReelTrayAdapter adapter = (ReelTrayAdapter) recyclerView.getAdapter();
            List list =
                ApiClient.instance.getReelStore(userSession).getTrayReels(flag);
            adapter.setReels(list);
            prefetchReels(list);
            // The feed adapter is notified too, since it shows the tray as its header.
            AdapterRefresher.notifyChanged(dataProvider, -505052191);
        }
    }

    public static Activity getHostActivity(ReelTrayController reeltraycontroller) {
        Activity activity = reeltraycontroller.fragment.getActivity();
        // When the fragment's activity is embedded in a parent, the parent is returned;
        // launchReelViewer and animateToReel cast the result to TagActivity.
        Activity activity1 = activity.getParent();
        return activity1 == null ? activity : activity1;
    }

    public static void setupTrayCallbacks(
        final ReelTrayController reeltraycontroller, ControllerRegistry registry, final ListView listView,
        final Set reelIdsBeforeFetch) {
        // The callback is stored first so onPause can later recognise it on the registry and clear
        // it.
        reeltraycontroller.pendingCallback = new TrayDismissCallback(
            reeltraycontroller, reelIdsBeforeFetch);
        // The viewer animates back into the tray only when the list is at its top or prefetch is
        // on; otherwise it finishes with no target. A push-notification entry animates back only
        // when its reel exists and has media; with a null reel, flag is false and the registry
        // just finishes.
        if (ListViewUtils.isAtTop(listView) || reeltraycontroller.prefetchEnabled) {
            if (registry.entrySource == DirectConstants.PUSH_NOTIFICATION) {
                ReelModel reel = registry.reel;
                boolean flag;
                if (reel != null && reel.hasMedia())
                    flag = true;
                else
                    flag = false;
                if (flag)
                    registry.animateBack(reeltraycontroller.recyclerView, reeltraycontroller.pendingCallback,
                        reeltraycontroller.getTrayType());
                else
                    registry.finish(null, null, reeltraycontroller.pendingCallback);
            } else {
                registry.animateBack(reeltraycontroller.recyclerView, reeltraycontroller.pendingCallback,
                    reeltraycontroller.getTrayType());
            }
        } else {
            registry.finish(null, null, reeltraycontroller.pendingCallback);
        }
    }

    public static void refreshTray(final ReelTrayController reeltraycontroller, final boolean prefetchAll) {
        if (reeltraycontroller.recyclerView == null) {
            return;
        }
        // An empty adapter skips the notify, but the refresh runnable is posted either way.
        if (reeltraycontroller.trayAdapter.getReelCount() > 0) {
            reeltraycontroller.trayAdapter.notifyDataSetChanged();
        }
        // Posting to the RecyclerView's queue runs the refresh later on the UI thread, after the
        // caller has returned.
        reeltraycontroller.recyclerView.post(new TrayRefreshRunnable(reeltraycontroller, prefetchAll));
    }

    /**
     * Returns the first tray item's holder when that item is the current user's reel.
     */
    private static ReelItemContract findSelectedHolder(ReelTrayController reeltraycontroller) {
        RecyclerView recyclerview = reeltraycontroller.recyclerView;
        if (recyclerview != null) {
            // The holder can be null when position 0 is not laid out; then null is returned even
            // for the user's own reel. Items are cast to HighlightWrapper to read the owner.
            ReelItemContract holder = (ReelItemContract) recyclerview.findViewHolderForLayoutPosition(0);
            List list = reeltraycontroller.trayAdapter.items;
            if (!list.isEmpty() && reeltraycontroller.userSession.getUserId()
                .equals(((HighlightWrapper) list.get(0)).getOwner().getUserId())) {
                if (holder != null)
                    return holder;
            }
        }
        return null;
    }

    /**
     * Opens the reel viewer, animating from the tapped tray item.
     */
    public static void launchReelViewer(final ReelTrayController reeltraycontroller, final ReelModel reel,
        final ReelItemContract holder, final DirectConstants entryPoint,
        final String contentType, long millisUntilFinished, final boolean flag2) {
        // Nothing opens unless the fragment is resumed and the host activity reports the viewer as
        // enabled.
        if (!reeltraycontroller.fragment.isResumed() || !((TagActivity) getHostActivity(
            reeltraycontroller)).isViewerEnabled()) {
            return;
        }

        // The holder is prepared before its bounds are read, so the bounds reflect the transition
        // state.
        holder.prepareForTransition();
        RectF frombounds = holder.getAvatarBounds();
        RectF destBounds;
        // The destination is the ring bounds in the in-feed tray, or in the top tray with the
        // redesign flag; that branch casts the holder to TrayItemViewHolder. Otherwise it is a
        // zero-size rect at the avatar's centre, so an avatar at (10,20,50,60) gives
        // (30,40,30,40).
        if (reeltraycontroller.trayAdapter.trayLocation == TrayLocation.IN_FEED_STORIES_TRAY
            || reeltraycontroller.trayAdapter.trayLocation == TrayLocation.TOP_TRAY && ExperimentFlags.trayRedesign.get().booleanValue())
            destBounds = ((TrayItemViewHolder) holder).getRingBounds();
        else
            destBounds = new RectF(frombounds.centerX(), frombounds.centerY(), frombounds.centerX(),
                frombounds.centerY());
        final ControllerRegistry registry = ApiClient.instance.getControllerRegistry(
            reeltraycontroller.fragment.getActivity(), reeltraycontroller.userSession);
        // ReelLaunchCallback receives every launch argument plus the registry and holder, so it
        // can finish the launch once the viewer responds.
        registry.openReel(
            reel, -1, frombounds, destBounds,
            new ReelLaunchCallback(
                reeltraycontroller, entryPoint, contentType, millisUntilFinished, flag2, reel,
                registry, holder), false, entryPoint);
    }

    private DirectConstants getTrayType() {
        return trayAdapter.trayLocation == TrayLocation.IN_FEED_STORIES_TRAY ?
            DirectConstants.IN_FEED_STORIES_TRAY : DirectConstants.MAIN_FEED_TRAY;
    }

    private void prefetchReels(List list) {
        // Only reels with a positive prefetchCount make a request. For example, counts 0, 3 and 1
        // give two requests, with counts 3 and 1. An empty input still calls
        // insightsStore.prefetch with an empty list.
        InsightsStore insightsStore = ApiClient.instance.getInsightsStore(userSession);
        List list1 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ReelModel reel = (ReelModel) list.get(i);
            if (reel.prefetchCount > 0)
                list1.add(new PrefetchRequest(reel.getId(), reel.prefetchCount, -1, -1));
        }

        insightsStore.prefetch(list1, null, "reel_server_prefetch");
    }

    public static void animateToReel(ReelTrayController reeltraycontroller, String s)
    {
        TrayTransitionAnimator storycollapsingtoolbar = ((TagActivity)getHostActivity(reeltraycontroller)).getTrayTransition();
        // With no transition on the host there is nothing to do, and without the user's own holder
        // the transition is told to skip instead of animate.
        if(storycollapsingtoolbar == null)
            return;
        ReelItemContract holder = findSelectedHolder(reeltraycontroller);
        if(holder == null)
        {
            storycollapsingtoolbar.skip(s);
            return;
        }
        storycollapsingtoolbar.start(false, s);
        Rect rect = new Rect();
        // The target is the avatar's visible rect in window coordinates, converted to float for
        // the transition.
        holder.getAvatarView().getGlobalVisibleRect(rect);
        RectF rectf = new RectF(rect);
        TrayTransitionListener listener = new TrayTransitionListener(reeltraycontroller);
        storycollapsingtoolbar.targetBounds.set(rectf);
        storycollapsingtoolbar.listener = listener;
        // The spring is reset to 0 and driven to 1; the transition listens to the spring and
        // reports through TrayTransitionListener.
        storycollapsingtoolbar.spring.setCurrentValue(0.0D);
        storycollapsingtoolbar.spring.addListener(storycollapsingtoolbar);
        storycollapsingtoolbar.spring.setEndValue(1D);
    }

    @Override
    public final void onReelSeen(ReelModel reel, int i, FeedItemList items, Boolean flag) {
        trackingHelper.logReelSeen(reel, i, items, flag);
    }

    @Override
    public final void onTrayItemLongClicked(final String reelId, final int position, final List reelItemIds) {
        BroadcastCache cache =
            ApiClient.instance.getReelStore(userSession);
        // The menu appears only for reels still in the reel store, though the builder uses the
        // adapter's copy of the reel.
        if (cache.getReel(reelId) != null) {
            ReelModel reel = trayAdapter.getReel(reelId);
            StoryMenuBuilder builder = new StoryMenuBuilder(fragment.getActivity(),
                fragment.getContext(), this, fragment.mFragmentManager, fragment, reel, userSession,
                new MenuActionListener(this), new MenuDismissListener(this));
            // A dialog is shown only when there is at least one option or a cover attribution; the
            // option count is passed so the title setup knows how many items follow.
            if (StoryMenuBuilder.buildOptions(builder).length > 0 || StoryDialogHelper.getCoverAttribution(builder.context.getResources(), builder.storyItem) != null) {
                CharSequence[] as1 = StoryMenuBuilder.buildOptions(builder);
                DialogBuilder dialogbuilder = new DialogBuilder(builder.activity).setItems(as1,
                    new MenuItemClickListener(builder)).setCancelable(true).setCanceledOnTouchOutside(true);
                StoryDialogHelper.setupTitleDialog(
                    StoryDialogHelper.getCoverAttribution(builder.context.getResources(),
                        builder.storyItem), dialogbuilder, as1.length);
                dialogbuilder.create().show();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        RecyclerView recyclerview = recyclerView;
        if (recyclerview != null) {
            // Scroll position is saved before the view goes. Clearing the feed's header keeps the
            // feed from showing a detached view, and onResume sets it again.
            savedState = recyclerview.getLayoutManager().onSaveInstanceState();
            recyclerView = null;
            dataProvider.headerView = null;
        }
        ReelViewerController controller = activeCallback;
        if (controller != null) {
            // The active viewer controller is removed from the feed settings along with the view.
            listController.removeViewerController(controller);
        }
        viewHolder = null;
    }

    @Override
    public final ControllerRegistry getControllerRegistry() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            // Null when the fragment has no activity; otherwise the registry for this activity and
            // session.
            return null;
        } else {
            ControllerRegistry registry =
                ApiClient.instance.getControllerRegistry(fragment.getActivity(),
                    userSession);
            return registry;
        }
    }

    @Override
    public final void onReelViewerExit(ViewerExitResult result) {
        String s;
        // The checks run in priority order: pending items go to stateHelper and show no survey,
        // then completedAll, then a manual exit by tap or swipe down, then advanced. For example,
        // completedAll false, exitedManually true and SWIPE_DOWN select the third id. A manual
        // exit by any other gesture selects none.
        if (!result.pendingItems.isEmpty()) {
            stateHelper.onViewerExit(ViewerExitSource.FEED, result.pendingItems);
            s = null;
        } else if (result.completedAll) {
            s = "350250235394743";
        } else if (result.exitedManually) {
            if (result.exitAction.equals(ExitGesture.TAP_EXIT)) {
                s = "642639572745611";
            } else if (result.exitAction.equals(ExitGesture.SWIPE_DOWN)) {
                s = "309833292886905";
            } else {
                s = null;
            }
        } else if (result.advanced) {
            s = "222204518291436";
        } else {
            s = null;
        }
        if (s != null) {
            SurveyLauncher.show(fragment.getActivity(), userSession, s);
        }
    }

    @Override
    public final void onRefresh() {
        ReelTrayFetcher fetcher = loader;
        // stopped is cleared before fetching. With a positive refreshDelayMs, a skip-cache fetch
        // runs now and DelayedFetchRunnable is posted after the delay; otherwise a cached fetch is
        // followed at once by a skip-cache fetch.
        fetcher.stopped = false;
        if (fetcher.refreshDelayMs > 0) {
            ReelTrayFetcher.fetch(fetcher, CachePolicy.SkipCache);
            MainHandler.getInstance().postDelayed(new DelayedFetchRunnable(fetcher), fetcher.refreshDelayMs);
        } else {
            ReelTrayFetcher.fetch(fetcher, CachePolicy.UseCache);
            ReelTrayFetcher.fetch(fetcher, CachePolicy.SkipCache);
        }
    }

    /**
     * Opens the given reel from the tray after scrolling the tray to it.
     */
    @Override
    public final void openReel(ReelModel reel, int position, List reelItemIds,
        String trayClickLocation, RecyclerView recyclerview, DirectConstants directconstants) {
        ReelViewerController controller = cardSource.controller;
        // Whatever cardSource's controller is playing is stopped first, even when no reel ends up
        // opening.
        if (controller != null) {
            controller.stop(ReelLoadReason.LOAD_OTHER_REEL);
        }
        if (reel == null) {
            ToastHelper.show(fragment.getContext(), R.string.live_video_ended);
        } else if (ReelModel.isEmptyOwnReel(reel)) {
            CameraHelper cameraHelper = fragmentHost.getCameraHelper();
            fragmentHost.openCamera(cameraHelper.getDefaultDestination(), true, "your_story_placeholder", null, null);
        } else if (ApiClient.canOpenReel(activeCallback, reel)) {
            ReelViewerController viewer = activeCallback;
            if (viewer != null) {
                viewer.stop(ReelLoadReason.LOAD_OTHER_REEL);
            }
            // The tray scrolls to the reel's position, and whether its holder exists right after
            // the scroll starts picks the delay. A laid-out item opens after 0 ms; otherwise it
            // waits 100 ms to give the smooth scroll time to bring it in.
            int i = trayAdapter.getPosition(reel);
            recyclerview.getLayoutManager().smoothScrollToPosition(recyclerview, null, i);
            boolean flag = recyclerview.findViewHolderForAdapterPosition(i) != null;
            // A reel that is neither fetched nor holding media has its data requested before the
            // viewer opens.
            if (!reel.fetched && !reel.hasMedia()) {
                ItemUpdater.requestReel(reel, position, directconstants);
            }
            recyclerView.postDelayed(
                new OpenReelRunnable(this, recyclerview, i, reel, directconstants, trayClickLocation),
                flag ? 0L : 100L);
        }
    }

    /**
     * Opens the viewer from the tray item that the tray scrolled to; an item not laid out yet opens it with no
     * animation from the tray.
     */
    @Override
    public final void openReelAt(OpenReelRunnable request) {
        RecyclerView.ViewHolder holder = request.getHolder();
        if (holder instanceof ReelItemContract) {
            launchReelViewer(this, request.getReel(), (ReelItemContract) holder, request.getSource(),
                request.getTrayClickLocation(), 0L, false);
        } else if (fragment.isResumed()) {
            getControllerRegistry().openReel(request.getReel(), -1, null, null, null, false, request.getSource());
        }
    }

    @Override
    public final void onViewCreated(View view) {
        new TrayStartupMarker();
        // A new RecyclerView is created here only with prefetch off; with it on, the existing
        // field is configured as it stands.
        if (!prefetchEnabled) {
            recyclerView = new RecyclerView(AppContext.context);
        }
        TrayRecyclerViewConfigurator.configure(AppContext.context, recyclerView);
        if (ExperimentFlags.whiteTrayBackground.getForSession(userSession)) {
            recyclerView.setBackgroundColor(Color.WHITE);
        }
        final Context context = AppContext.context;
        // The decoration takes the divider height, which is longer with the redesign flag, the
        // ring size and the theme's avatar top padding.
        final int dimensionPixelSize = ExperimentFlags.trayRedesign.getForSession(userSession).booleanValue() ?
                context.getResources().getDimensionPixelSize(R.dimen.tray_item_vertical_divider_height_longer) : context.getResources().getDimensionPixelSize(R.dimen.tray_item_vertical_divider_height);
        final int dimensionPixelSize1 = context.getResources().getDimensionPixelSize(
                R.dimen.tray_ring_size);
        final int i = ThemeUtil.getDimensionAttr(context, R.attr.reelAvatarTopPadding);
        recyclerView.addItemDecoration(
                new TrayItemDecoration(
                        context, dimensionPixelSize, dimensionPixelSize1, i));
        // The adapter is built as TOP_TRAY, so getTrayType yields MAIN_FEED_TRAY unless
        // trayLocation changes later.
        trayAdapter = new ReelTrayAdapter(
                ReelTrayController.this, userSession, ReelTrayController.this, fragment.getContext(),
                TrayLocation.TOP_TRAY);
        recyclerView.setAdapter(trayAdapter);
        if (ExperimentFlags.trayScrollHelper.get().booleanValue())
        {
            int j;
            // The scroll helper's offset comes from the redesign flag, else 0.
            if(ExperimentFlags.trayRedesign.get().booleanValue())
                j = ExperimentFlags.trayRedesignOffset.get().intValue();
            else
                j = 0;
            new TrayScrollHelper(recyclerView, userSession, 7, ReelTrayController.this, j, scrollListener);
        }
        // The tray is filled straight from the store without waiting for a fetch.
        loadReels(false);
    }

    @Override
    public final void onPause() {
        // Unregistering keeps tray-change events from refreshing the tray while paused; onResume
        // registers again.
        EventBus.instructionBus.unregister(ReelTrayChangedEvent.class, this);
        getControllerRegistry().pause();
        ControllerRegistry registry = getControllerRegistry();
        final ViewerDismissCallback callback = pendingCallback;
        // The registry's callback and target are cleared only if they still belong to this
        // controller, so one set by another owner is kept.
        if (registry.dismissCallback == callback) {
            registry.dismissCallback = null;
            registry.dismissTarget = null;
        }
        if (activeCallback != null) {
            activeCallback.stop(
                    ReelLoadReason.PAUSE);
        }
    }

    @Override
    public final void onResume() {
        // Pairs with the unregister in onPause.
        EventBus.instructionBus.register(ReelTrayChangedEvent.class, this);
        // Puts the tray back as the feed's header, undoing onDestroyView's clear.
        dataProvider.headerView = recyclerView;
        MainFeedAdapter.refresh(dataProvider);
        ControllerRegistry registry = getControllerRegistry();
        final Set<String> reelIdsBeforeFetch =
            registry.reelIdsBeforeFetch;
        boolean flag;
        // Returning to the tray counts only for entry sources other than a feed item header or the
        // in-feed tray.
        if (registry.isReturningToTray() && registry.entrySource !=
                DirectConstants.FEED_ITEM_HEADER && registry.entrySource != DirectConstants.IN_FEED_STORIES_TRAY) {
            flag = true;
        } else {
            flag = false;
        }

        if (flag) {
            final ListView listView = fragment.getListView();
            // If the list has not been laid out yet, the return setup waits for
            // TrayLayoutListener.
            if (ElevationCompat.isLaidOut(listView)) {
                setupTrayCallbacks(
                        this, registry, listView, reelIdsBeforeFetch);
            } else {
                listView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new TrayLayoutListener(
                                ReelTrayController.this, listView, registry, reelIdsBeforeFetch));
            }
        } else if (!pendingRefresh && !skipNextScroll) {
            final ReelTrayFetcher reelTrayFetcher = loader;
            final String s = ExperimentFlags.trayRefreshPlacement.getForSession(reelTrayFetcher.userSession);
            final boolean z1 = ListViewUtils.isAtTop(reelTrayFetcher.fragment.getListView());

            // In the configured placement a refresh waits for a running fetch; elsewhere it always runs
            if (s.equals("any_places") || s.equals("tray_on_screen") && z1 ? !reelTrayFetcher.isFetching() : true) {
                refreshTray(this, ExperimentFlags.trayRefreshPrefetch.getForSession(userSession));
            }
        } else {
            refreshTray(this, false);
        }

        // Both one-shot flags are cleared on every resume, whichever branch ran.
        pendingRefresh = false;
        skipNextScroll = false;
    }

    @Override
    public final void onEvent(Event event) {
        event = (ReelTrayChangedEvent) event;
        // Every tray-change event triggers a refresh without prefetch.
        refreshTray(this, false);
    }

    @Override
    public void onSuggestedCardImpression(final SuggestionUnitModel suggestionUnitModel) {
        final TraySessionLogger sessionLogger = trackingHelper;
        final String e = suggestionUnitModel.suggestionType;
        // The impression is logged at most once per TraySessionLogger, and the flag is set before
        // logging.
        if (sessionLogger.suggestedImpressionLogged) {
            return;
        }

        sessionLogger.suggestedImpressionLogged = true;
        AnalyticsEventBuilder.create("suggested_tray_card_impression", sessionLogger.module)
            .putString("tray_session_id",
                sessionLogger.traySessionId).putString("suggested_type", e).log();
    }

    @Override
    public void onPlayAllClicked(final RecyclerView recyclerView, final String s) {
        trackingHelper.logPlayAllTap();
        final HighlightWrapper trayItem = trayAdapter.getFirstItem();
        // An empty tray opens nothing.
        if (trayItem != null) {
            TrayViewerLauncher.openFromTray(recyclerView, trayItem.reelId,
                this, DirectConstants.MAIN_FEED_TRAY, null, activeCallback);
        }
    }

    @Override
    public void onSuggestedCardTapped(final SuggestionUnitModel suggestionUnitModel) {
        final TraySessionLogger sessionLogger = trackingHelper;
        final String e = suggestionUnitModel.suggestionType;
        AnalyticsEventBuilder.create("suggested_tray_card_tapped", sessionLogger.module)
                .putString("tray_session_id", sessionLogger.traySessionId).putString("suggested_type", e).log();
        final BroadcastCache broadcastcache =
            ApiClient.instance.getReelStore(userSession);
        final List list;
        // Holding the store's lock makes the removal, the append and the snapshot one step for
        // other code that locks the store; removing through the iterator avoids a
        // ConcurrentModificationException.
        synchronized (broadcastcache) {
            final Iterator<ReelModel> iterator = broadcastcache.reels.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSuggested()) {
                    iterator.remove();
                }
            }
            // For example, store [A, S1 suggested, B] with suggested tray [S2, S3] becomes [A, B,
            // S2, S3] before getTrayReels reads it.
            broadcastcache.reels.addAll(broadcastcache.suggestedTray.reels);
            list = broadcastcache.getTrayReels(false);
        }

        this.trayAdapter.setReels(list);
        // Only the suggestion unit's own reels are prefetched, not the whole new list.
        this.prefetchReels(suggestionUnitModel.reels);
    }

    @Override
    public void onPlayAllShown() {
        final TraySessionLogger sessionLogger = trackingHelper;
        // The play-all impression is logged once per TraySessionLogger.
        if (sessionLogger.playAllLogged) {
            return;
        }

        sessionLogger.playAllLogged = true;
        AnalyticsEventBuilder.create("reel_tray_play_all", sessionLogger.module)
                .putString("seen", "1").log();
    }

    @Override
    public final void onTrayScrollStateChanged(int i) {
        // 0 is RecyclerView's idle scroll state; the scroll is posted so it runs after this
        // callback, and clearing the flag makes it a single scroll.
        if (pendingScrollToTop && i == 0) {
            recyclerView.post(new TrayScrollToTopRunnable(this));
            pendingScrollToTop = false;
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onReelUpdated(ReelModel reelmodel) {
    }

    @Override
    public final void onTrayEvent(String s, String s1, String s2) {
    }

    @Override
    public final void onItemsChanged(FeedItemList listFeedItem, TrayItemState viewpoint) {
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        // 0 is AbsListView's idle state. A refresh needs the list to rest exactly at its top, with
        // position 0 first and its first child's top at 0. A child top of -4 does nothing, and
        // with prefetch on this path is skipped entirely.
        if (!prefetchEnabled && i == 0 && abslistview.getFirstVisiblePosition() == 0 &&
            abslistview.getChildAt(0) != null && abslistview.getChildAt(0).getTop() == 0) {
            if (ignoreNextResume) {
                ignoreNextResume = false;
                return;
            }
            refreshOnScrollToTop();
        }
    }

    @Override
    public final void onReelDismissed(ReelModel reelmodel) {
    }

    @Override
    public final String getModuleName() {
        // In the in-feed tray the name is the fragment's module name, an underscore and the tray
        // constant's name; otherwise it is the fragment's name unchanged.
        return getTrayType() == DirectConstants.IN_FEED_STORIES_TRAY
                ? (new StringBuilder()).append(fragment.getModuleName()).append("_").append(
                DirectConstants.IN_FEED_STORIES_TRAY.getName()).toString() : fragment.getModuleName();
    }

}
