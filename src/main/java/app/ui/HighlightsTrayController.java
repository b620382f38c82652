/*
 * Runs the profile's highlights tray: it fills a HighlightTrayAdapter with published highlight
 * reels, or with suggested reels when none are published and a flag allows it, and opens a reel
 * when one is tapped. Loaded data enters through onTrayLoaded or loadHighlights, and both pass it
 * to updateTray, which sorts and merges the reels, hands them to the adapter and then notifies the
 * profile feed controller. A tap goes from onReelClicked to openHighlight, which sets up the
 * shared ReelsBinder with a fresh TrayPresenter before opening the reel. Tray update events arrive
 * only between registerListeners and unregisterListeners. A pending auto-launch highlight is
 * opened once, on the first load whose items contain its id.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import com.dalnera.profile.intf.AutoLaunchReelParams;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HighlightsTrayController extends BaseController implements ReelTrayListener, HighlightTrayEvents, HighlightTrayCallbacks {
    public final RecyclerHolder recyclerHolder;
    public final UserSession userSession;
    public final UserDetailFragment profileFragment;
    /**
     * Source passed to the reel viewer; onReelClicked sets it on each tap to the suggested or the
     * normal tray value.
     */
    public DirectConstants trayMode = DirectConstants.PROFILE_HIGHLIGHTS_TRAY;
    /**
     * Cleared as soon as its highlight is found in the tray, so the auto-launch runs at most once.
     */
    private AutoLaunchReelParams autoLaunchParams;
    public final boolean shouldLoadOnResume;
    private final Activity activity;
    public final ReelsCallback reelsCallback;
    private final ReelsBinder reelsBinder;
    /**
     * Wraps this controller; it is registered for TrayUpdateEvent only while the listeners are
     * registered.
     */
    private final EventListener trayListener = new TrayListenerImpl(this);
    public final HighlightTrayAdapter adapter;
    private final ProfileFeedController feedController;
    /**
     * Replaced on every openHighlight call, bound to the RecyclerView the tapped item lives in.
     */
    private TrayPresenter trayPresenter;

    public HighlightsTrayController(UserDetailFragment userDetailFragment, HighlightTrayAdapter highlightTrayAdapter, UserSession userSession, boolean shouldLoadOnResume, ProfileFeedController profileFeedController, AutoLaunchReelParams autoLaunchReelParams, ReelsCallback reelsCallback) {
        this.profileFragment = userDetailFragment;
        this.activity = userDetailFragment.getActivity();
        this.userSession = userSession;
        this.shouldLoadOnResume = shouldLoadOnResume;
        this.adapter = highlightTrayAdapter;
        // Routes the adapter's tray callbacks (taps, add, remove, archive) back to this
        // controller.
        this.adapter.callbacks = this;
        this.feedController = profileFeedController;
        this.autoLaunchParams = autoLaunchReelParams;
        this.reelsCallback = reelsCallback;
        this.reelsBinder = new ReelsBinder(this.userSession, this.profileFragment, this.profileFragment);
        // Holds the tray's RecyclerView by its layout id inside the profile fragment.
        this.recyclerHolder = new RecyclerHolder(this.profileFragment, R.id.highlights_reel_tray_recycler_view);
    }

    /**
     * Removes the reel by id, and if the tray is left empty, reloads from the session store so
     * that suggested reels can take its place when shouldShowSuggested allows.
     */
    public static void removeHighlight(HighlightsTrayController highlightsTrayController, String reelId) {
        highlightsTrayController.adapter.removeById(reelId);
        if (highlightsTrayController.adapter.isEmpty2()) {
            highlightsTrayController.loadHighlights();
        }
    }

    /**
     * Opens a reel from the tray: it builds a new presenter for the RecyclerView, fetches the view
     * holder at the tapped adapter position and points the binder at the profile owner before
     * opening. findViewHolderForAdapterPosition returns null when that position is not bound, so
     * the cast value can be null. The same reel list is passed for all three list arguments.
     */
    public static void openHighlight(HighlightsTrayController highlightsTrayController, ReelModel reelModel, List reels, RecyclerView recyclerView, int position, DirectConstants source) {
        User user = highlightsTrayController.profileFragment.user;
        highlightsTrayController.trayPresenter = new TrayPresenter(recyclerView, highlightsTrayController);
        ReelItemContract reelItemContract = (ReelItemContract) recyclerView.findViewHolderForAdapterPosition(position);
        ReelsBinder reelsBinder = highlightsTrayController.reelsBinder;
        reelsBinder.presenter = highlightsTrayController.trayPresenter;
        reelsBinder.viewerSession = highlightsTrayController.profileFragment.profileLogger.viewerSession;
        reelsBinder.ownerKey = new ReelOwnerKey(user.getId(), user.getUsername());
        reelsBinder.fromProfile = true;
        reelsBinder.openReel(reelItemContract, reelModel, reels, reels, reels, source, null, null);
    }

    @Override
    public final void onReelClicked(String reelId, int position, List reelIds, TrayItemHolder itemHolder, String source) {
        User user = this.profileFragment.user;
        ReelModel reelModel = ApiClient.instance.getReelStore(this.userSession).getReel(reelId);
        List reels;
        if (reelModel.isSuggested()) {
            reels = new ArrayList<>();
            reels.add(reelModel);
            SuggestedHighlightLogger.log("tap_suggested_highlight", this.profileFragment, reelId);
            ReelsPlugin.instance.getSuggestedHighlightStore().markSeen(reelModel);
        } else {
            reels = new ArrayList<>(this.adapter.items);
            // SELF, FOLLOWING or NOT_FOLLOWING for the tap log.
            ReelViewState reelViewState = getReelState(user);
            String id = user.getId();
            Media lastMedia = this.profileFragment.lastMedia;
            // Both tracking values are null when the fragment has no last media.
            String trackingToken = lastMedia != null ? lastMedia.getTrackingToken() : null;
            Media currentMedia = this.profileFragment.lastMedia;
            ProfileTapLogger.logTap(this.profileFragment, "tap_reel_highlights", reelViewState, id, trackingToken, currentMedia != null ? currentMedia.getTrackingId() : null);
        }
        this.trayMode = reelModel.isSuggested() ? DirectConstants.PROFILE_SUGGESTED_HIGHLIGHT : DirectConstants.PROFILE_HIGHLIGHTS_TRAY;
        ApiClient.instance.markReelOpened(reelModel, position, DirectConstants.PROFILE_HIGHLIGHTS_TRAY);
        // The RecyclerView is found as the parent of the tapped item's root view.
        openHighlight(this, this.adapter.findById(reelId), reels, (RecyclerView) itemHolder.rootView.getParent(), position, this.trayMode);
    }

    /**
     * Scrolls toward the reel, then posts the open. The delay is 0 when a view holder is already
     * bound at that position, and otherwise 100 ms so the scroll can bring the item on screen
     * first.
     */
    public static void scrollToReel(HighlightsTrayController highlightsTrayController, RecyclerView recyclerView, int position, String reelId) {
        recyclerView.smoothScrollToPosition(position);
        recyclerView.postDelayed(new OpenReelRunnable(highlightsTrayController, reelId, recyclerView, position), recyclerView.findViewHolderForAdapterPosition(position) != null ? 0 : 100);
    }

    private ReelViewState getReelState(User user) {
        // Viewing one's own profile always counts as SELF, whatever the follow status.
        if (user.getId().equals(this.userSession.userId)) {
            return ReelViewState.SELF;
        }
        return FriendshipCache.getInstance(this.userSession).getFollowStatus(user).equals(FollowStatus.FollowStatusFollowing) ? ReelViewState.FOLLOWING : ReelViewState.NOT_FOLLOWING;
    }

    /**
     * True only when suggested reels exist, no published reels are present, any prefetched tray
     * has no highlights, and the experiment flag is on. For example, 0 published reels, 2
     * suggested and a null tray give the flag's value, while 1 published reel gives false.
     */
    private boolean shouldShowSuggested(List reels, List suggestedReels, HighlightTray highlightTray) {
        if (suggestedReels.isEmpty() || !reels.isEmpty()) {
            return false;
        }
        if (highlightTray != null && highlightTray.getHighlights() != null && highlightTray.getHighlights().size() > 0) {
            return false;
        }
        return ExperimentFlags.suggestedHighlightsEnabled.getValue(this.userSession).booleanValue();
    }

    private void loadHighlights() {
        // The prefetched tray is used only when the prefetcher is enabled for this context;
        // otherwise it is null and does not block suggestions.
        HighlightTray highlightTray = HighlightPrefetcher.instance.isEnabled(this.profileFragment.getContext()) ? HighlightPrefetcher.instance.getTrayStore(this.userSession).getTray(this.userSession.getCurrentUser()) : null;
        SessionStore sessionStore = ApiClient.instance.getSessionStore(this.userSession);
        // The store's published reels are copied because updateTray sorts its list in place.
        updateTray(new ArrayList(SessionStore.getReels(sessionStore, ReelCategory.CURRENT_USER_PUBLISHED_HIGHLIGHT_REELS)), sessionStore.getSuggestedReels(), highlightTray);
    }

    @Override
    public final void registerListeners() {
        EventBus.instructionBus.register(TrayUpdateEvent.class, this.trayListener);
    }

    @Override
    public final void unregisterListeners() {
        EventBus.instructionBus.unregister(TrayUpdateEvent.class, this.trayListener);
    }

    @Override
    public final void onResume() {
        if (this.shouldLoadOnResume) {
            loadHighlights();
        }
    }

    @Override
    public final void onTrayLoaded(List reels, List suggestedReels, HighlightTray highlightTray, boolean hasPending) {
        UserPrefs userPrefs = UserPrefs.getInstance(this.userSession);
        // The first time suggested highlights would show, this records that in prefs and clears
        // the badge; the pref keeps it from running again.
        if (shouldShowSuggested(reels, suggestedReels, highlightTray) && !userPrefs.prefs.getBoolean("profile_tray_has_displayed_suggested_highlights", false)) {
            userPrefs.prefs.edit().putBoolean("profile_tray_has_displayed_suggested_highlights", true).apply();
            userPrefs.setSuggestedHighlightsBadge(false);
        }
        updateTray(reels, suggestedReels, highlightTray);
        this.adapter.hasTray = true;
        this.adapter.hasPendingTray = hasPending;
        // Auto-launch happens only for HIGHLIGHT-type params whose id is now among the adapter's
        // item ids; otherwise the params are kept for a later load.
        if (!(this.autoLaunchParams == null || this.autoLaunchParams.type != AutoLaunchType.HIGHLIGHT || !this.adapter.itemIds.contains(this.autoLaunchParams.highlightId))) {
            String reelId = this.autoLaunchParams.highlightId;
            this.autoLaunchParams = null;
            HighlightTrayAdapter highlightTrayAdapter = this.adapter;
            // Adapter position is the item's index plus the count of leading rows. For example, id
            // at index 2 with 1 leading row gives position 3.
            int indexOf = highlightTrayAdapter.itemIds.indexOf(reelId) + HighlightTrayAdapter.getLeadingCount(highlightTrayAdapter);
            RecyclerView recyclerView = (RecyclerView) ((BaseFragment) this.profileFragment).mView.findViewById(R.id.highlights_reel_tray_recycler_view);
            // If the tray view is missing or not yet measured, the scroll waits for the next
            // global layout; otherwise it starts now.
            if (recyclerView == null || recyclerView.getHeight() == 0) {
                ((BaseFragment) this.profileFragment).mView.getViewTreeObserver().addOnGlobalLayoutListener(new HighlightsTrayLayoutListener(this, indexOf, reelId));
            } else {
                scrollToReel(this, recyclerView, indexOf, reelId);
            }
        }
        PerfMarkerLogger.instance.markerEnd(18284551, (short) 2);
    }

    /**
     * The adapter's tray data is set and notified before the item list is rebuilt.
     */
    public final void updateTray(List reels, List suggestedReels, HighlightTray highlightTray) {
        this.adapter.trayData = highlightTray;
        this.adapter.notifyDataSetChanged();
        // Sorts the caller's list in place.
        Collections.sort(reels);
        List arrayList = new ArrayList(reels.size() + suggestedReels.size());
        // shouldShowSuggested needs an empty published list, so the result holds either suggested
        // reels or published reels, never both.
        if (shouldShowSuggested(reels, suggestedReels, highlightTray)) {
            Collections.sort(suggestedReels);
            arrayList.addAll(suggestedReels);
        }
        arrayList.addAll(reels);
        this.adapter.setItems(arrayList);
        // Makes the profile feed controller rebuild its rows, so the header shows the new tray.
        EventTracker.notifyDataSetChanged(this.feedController, -1007008844);
    }

    @Override
    public final void onAddSuggestedHighlight(String reelId, int position, List reelIds) {
        // Each callback carries the reel id, so a result can be matched to the suggested reel it
        // concerns.
        new SuggestedHighlightRequest(this.userSession, this.activity, this.profileFragment, this.profileFragment, reelId).execute(new SuggestedSuccessCallback(this, reelId), new SuggestedFailureCallback(this, reelId), this);
    }

    @Override
    public final void onTrayTargetChanged(TrayTarget trayTarget) {
    }

    @Override
    public final void onReelViewed(ReelModel reelModel) {
    }

    @Override
    public final void onHighlightRemoved(ReelModel reelModel) {
        List arrayList = new ArrayList(this.adapter.items);
        arrayList.remove(reelModel);
        this.adapter.setItems(arrayList);
    }

    @Override
    public final void onArchiveClicked() {
        Activity activity = this.activity;
        UserDetailFragment userDetailFragment = this.profileFragment;
        Class<ModalActivity> cls = ModalActivity.class;
        UserSession userSession = this.userSession;
        ProfileEntryPoint entryPoint = ProfileEntryPoint.SELF_PROFILE;
        // Opens the reel archive as a modal for the signed-in user's own profile, with its result
        // returned to the fragment under the ARCHIVE_REELS request code.
        new ModalLauncher(cls, "archive_reels", ModalArgs.create(entryPoint, true), activity, userSession.userId).startForResult(userDetailFragment, ProfileRequestCodes.ARCHIVE_REELS);
    }
}
