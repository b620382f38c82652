/*
 * Runs the overlay a viewer sees on a live broadcast. The constructor builds the comment
 * controller, buttons container, realtime prompt state and wave controller, and points the buttons
 * container's listeners at callbacks that refer back to this overlay. Views such as the wave
 * overlay are created lazily. hidePager and showPager move the buttons by the pager's height, and
 * setPagerVisible guards them by checking the pager's visibility. stop tears down the
 * subscriptions, handlers and buttons once per subscription.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;

import android.support.v7.widget.RecyclerView;

import com.dalnera.realtimeclient.RealtimeClientManager;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class LiveViewerOverlay implements LiveHost {
    public final PromptsRealtimeState requestController;
    public final CommentPromptsState realtimeHelper;
    public ViewerState viewerState;

    public final LiveCommentController overlayController;
    public final ButtonsController buttonsContainer;
    public final BaseFragment host;
    public final ViewerActions dataSource;
    public final UserSession userSession;
    public final User user;
    public final User viewer;
    public final ViewGroup rootView;
    public String mediaId;
    public String broadcastId;
    /**
     * When true, setPagerVisible(false) will not show the pager again.
     */
    public boolean pagerHidden;

    /**
     * Created lazily by addListener, so it stays null until the first listener is added.
     */
    public List listeners;
    public View waveOverlayView;
    public View waveContainer;
    public final ReelViewerFragment primaryReelFragment;
    public final ReelViewerFragment secondaryReelFragment;
    private final Handler mainHandler;
    /**
     * Ids passed to the realtime unsubscribe command in stop, then cleared so the unsubscribe is
     * not sent twice.
     */
    public List subscriptionIds;
    public HorizontalRecyclerPager reelPager;
    /**
     * Guards stop: only a subscribed overlay runs the teardown, and stop clears the flag first.
     */
    public boolean subscribed;
    public WaveReactionListener eventListener;
    public Animation fadeAnimation;
    public boolean started;
    public HorizontalRecyclerPager promptsRecyclerView;
    public RecyclerView.ItemDecoration itemDecoration;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    };
    public Animation promptsAnimation;
    public List itemControllers;
    public View promptsContainer;
    public WaveController waveController;
    public final LiveWaveState waveState = new LiveWaveState();
    public List subscriptions;
    public LiveWaveListener waveListener;

    private final LiveActionsBase overlayCallback;
    private final LiveEventListener pagerCallback;
    private final InviteListener buttonsCallback;
    private final ButtonClickListener actionCallback;
    public final SessionListener sessionCallback;

    /**
     * The second fragment argument becomes primaryReelFragment and the first becomes
     * secondaryReelFragment.
     */
    public LiveViewerOverlay(ViewGroup viewGroup, BaseFragment baseFragment3, UserSession session, User viewerUser, ReelViewerFragment reelViewerFragment, ReelViewerFragment reelViewerFragment2, ViewerActions iGLiveViewerListDataSource, AnalyticsSession liveReporter, HostListener commentListener, FeatureFlags igliveFeatureFlags) {
        // The callbacks are created first so they exist when they are assigned to the buttons
        // container below.
        this.overlayCallback = new OverlayCallback(this);
        this.pagerCallback = new PagerCallback(this);
        this.buttonsCallback = new ButtonsCallback(this);
        this.actionCallback = new ViewerButtonClickListener(this);
        this.sessionCallback = new SessionCallback(this);
        this.host = baseFragment3;
        this.userSession = session;
        this.user = this.userSession.getUser();
        this.viewer = viewerUser;
        this.rootView = viewGroup;
        this.dataSource = iGLiveViewerListDataSource;
        this.primaryReelFragment = reelViewerFragment2;
        this.secondaryReelFragment = reelViewerFragment;
        this.mainHandler = new Handler(Looper.getMainLooper());
        CommentDataSource commentDataSource = new CommentDataSource(this.host.getActivity(), this.userSession);
        this.overlayController = new LiveCommentController(this.viewer, this.rootView, this.host, this.userSession, commentDataSource, liveReporter, commentListener, this, igliveFeatureFlags);
        this.buttonsContainer = ButtonsController.create(this.rootView, this.host, this.userSession, this.viewer, this.overlayController, liveReporter, igliveFeatureFlags, new ButtonOptions(true, false, false, true, true, false, false), R.layout.iglive_viewer_buttons_container);
        this.requestController = new PromptsRealtimeState(this.host.getContext(), this.host.getLoaderManager(), this.userSession, this, liveReporter);
        this.realtimeHelper = new CommentPromptsState(this.userSession, this.host);
        this.buttonsContainer.actions.listener = this.overlayCallback;
        this.buttonsContainer.eventLogger.listener = this.pagerCallback;
        this.buttonsContainer.inviteListener = this.buttonsCallback;
        this.buttonsContainer.clickListener = this.actionCallback;
        this.waveController = new WaveController(this.userSession, this.host);
    }

    /**
     * Duplicates are not filtered, so adding the same listener twice stores it twice.
     */
    public static void addListener(LiveViewerOverlay liveViewerOverlay, ViewAnimator overlayListener) {
        if (liveViewerOverlay.listeners == null) {
            liveViewerOverlay.listeners = new ArrayList();
        }
        liveViewerOverlay.listeners.add(overlayListener);
    }

    /**
     * On the first call, the stub is inflated if it is still present; otherwise the view inflated
     * earlier is looked up by id. The result is cached. If neither is found, null is cached and
     * the next call searches again.
     */
    public static View getWaveOverlay(LiveViewerOverlay liveViewerOverlay) {
        if (liveViewerOverlay.waveOverlayView == null) {
            ViewStub viewStub = (ViewStub) liveViewerOverlay.rootView.findViewById(R.id.wave_reaction_overlay_stub);
            if (viewStub == null) {
                liveViewerOverlay.waveOverlayView = liveViewerOverlay.rootView.findViewById(R.id.wave_reaction_overlay);
            } else {
                liveViewerOverlay.waveOverlayView = viewStub.inflate();
            }
        }
        return liveViewerOverlay.waveOverlayView;
    }

    /**
     * Requires reelPager to be set. The pager height is read before it becomes GONE; after
     * that its size may no longer reflect the space it took.
     */
    public static void hidePager(LiveViewerOverlay liveViewerOverlay) {
        ButtonsController buttonsController = liveViewerOverlay.buttonsContainer;
        int height = liveViewerOverlay.reelPager.getHeight();
        View view = buttonsController.viewHolder.rootView;
        // Moves the controls down into the space the pager leaves
        view.setTranslationY(view.getTranslationY() + ((float) height));
        liveViewerOverlay.reelPager.setVisibility(View.GONE);
    }

    public static void showItem(LiveViewerOverlay liveViewerOverlay, String eventName) {
        AnalyticsEventBuilder event = liveViewerOverlay.buttonsContainer.buildEvent(eventName);
        ReelViewerFragment reelViewerFragment = liveViewerOverlay.primaryReelFragment;
        ReelEventLogger eventLogger = reelViewerFragment.eventLogger;
        // The event is sent only when the current item is ready. Its state is looked up by the
        // owner's id and the item position; a not-ready item drops the event.
        ReelItem item = reelViewerFragment.getCurrentItem();
        if (item.isReady()) {
            ReelEventLogger.sendEvent(eventLogger, event, (ReelItemState) eventLogger.itemsMap.get(ReelKeys.keyFor(item.owner.getId(), item.position)));
            event.send();
        }
    }

    /**
     * Mirror of hidePager: subtracts the pager height again and makes the pager VISIBLE.
     * Calling either method twice in a row shifts the controls twice.
     */
    public static void showPager(LiveViewerOverlay liveViewerOverlay) {
        ButtonsController buttonsController = liveViewerOverlay.buttonsContainer;
        int height = -liveViewerOverlay.reelPager.getHeight();
        View view = buttonsController.viewHolder.rootView;
        view.setTranslationY(view.getTranslationY() + ((float) height));
        liveViewerOverlay.reelPager.setVisibility(View.VISIBLE);
    }

    /**
     * A second call does nothing until subscribed is set again. The prompts handler is cleared and
     * dropped only while the prompts state is active. Pending main-thread work is removed before
     * the unsubscribe, the wave listener is unregistered and the buttons are released.
     */
    public final void stop() {
        if (this.subscribed) {
            this.subscribed = false;
            PromptsRealtimeState promptsRealtimeState = this.requestController;
            if (promptsRealtimeState.active) {
                promptsRealtimeState.active = false;
                promptsRealtimeState.realtimeHandler.removeCallbacksAndMessages(null);
                promptsRealtimeState.realtimeHandler = null;
            }
            this.mainHandler.removeCallbacksAndMessages(null);
            if (this.subscriptionIds != null) {
                RealtimeClientManager.getInstance(this.userSession).graphqlUnsubscribeCommand(this.subscriptionIds);
                this.subscriptionIds = null;
            }
            if (this.eventListener != null) {
                EventBus.instructionBus.unregister(WaveReactionEvent.class, this.eventListener);
            }
            this.buttonsContainer.release();
        }
    }

    @Override
    public final void setPagerVisible(boolean enabled) {
        this.buttonsContainer.setPlaybackState(enabled);
        // true hides a visible pager (0) and false shows a gone pager (8) unless pagerHidden is
        // set. The visibility checks stop the translation being applied twice: a pager 120 px tall
        // moves the buttons by +120 once, and showPager undoes it with -120.
        if (enabled && this.reelPager.getVisibility() == 0) {
            hidePager(this);
        } else if (!enabled && !this.pagerHidden && this.reelPager.getVisibility() == 8) {
            showPager(this);
        }
    }

    // The prompts stay just above the comment composer: the keyboard moves both with the frame that holds them.
    public static void updatePromptsPosition(LiveViewerOverlay liveViewerOverlay) {
        liveViewerOverlay.promptsRecyclerView.setTranslationY(0);
    }

    // The comment poll says the broadcast ended: the viewer's state follows.
    @Override
    public final void setEnded(boolean ended) {
        // Only true acts, reporting STOPPED to the data source; false leaves the viewer state as
        // it is.
        if (ended) {
            this.dataSource.onNetworkState(BroadcastStatus.STOPPED);
        }
    }
}
