/*
 * Runs the viewer side of a live co-broadcast: it binds to a live reel item, asks to join it,
 * shows the comment-prompt overlay with its wave subscription, presents incoming invites, retries
 * playback after errors and tears everything down again. onSessionBound sets started,
 * hostFragment, broadcast and stateTracker together, and resetState clears them together, so
 * isLiveActive gates most callbacks. onSessionBound must precede onSessionStarted, whose
 * preconditions require the bound broadcast and holder. An activity result that arrives before
 * binding is parked in pendingExitResult and replayed when the state machine is created. Reload
 * retries are posted on mainHandler, and several teardown paths clear everything pending on it.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.dalnera.realtimeclient.RealtimeClientManager;
import com.dalnera.realtimeclient.RealtimeSubscription;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import info.greensoft.igplus.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class LiveCobroadcastController implements LiveCobroadcastCallbacks {
    private final Activity activity;
    public final UserSession session;
    public final BaseFragment fragment;
    /**
     * Shared with LiveNotificationManager: the constructor publishes it, onSessionBound fills in
     * its broadcastId and onDestroyView unpublishes it.
     */
    public final LiveBroadcastInfo broadcastInfo;

    public LiveViewerOverlay commentPrompts;
    public CancelSheetHolder cobroadcastPopup;
    private InvitePresenter invitePresenter;

    /**
     * Created in onSessionBound and nulled in resetState; together with started it decides
     * isLiveActive.
     */
    public ViewerStateMachine stateTracker;
    public LiveReelHolder hostFragment;
    public BroadcastState broadcast;

    /**
     * While set, cancelJoinRequest posts a cancel call, and onInviteReceived takes the
     * guest-request branch instead of the host-invite branch.
     */
    public boolean requestingToJoin;
    /**
     * Guards the one-time setup in onSessionStarted; onPause and resetState clear it so the next
     * start runs the setup again.
     */
    public boolean promptsShown;
    /**
     * Holds an activity result that came before stateTracker existed; onSessionBound applies it to
     * the new state machine and clears it.
     */
    public boolean pendingExitResult;

    public LiveInviteListener invitationListener;
    /**
     * Emptied in resetState along with the other per-broadcast state.
     */
    public Set pendingRequests = new HashSet();

    /**
     * Together with reason equal to "ssi_reason", makes onSessionBound mark the state machine
     * checkpointed instead of asking to join.
     */
    public boolean fromSsi;
    public String reason;

    public boolean started;
    /**
     * Set only by onActivityResult; isLiveBroadcastVisible also requires it.
     */
    public boolean liveOpened;

    public ReelViewerFragment primaryViewer;
    public ReelViewerFragment secondaryViewer;
    public ReelViewerFragment tertiaryViewer;
    public AnalyticsSession viewerCallbacks;
    public DirectConstants inviteConfig;
    public String sourceModule;
    public boolean paused;
    /**
     * Every removeCallbacksAndMessages(null) on this handler drops all pending posts, including
     * queued reload retries.
     */
    public final Handler mainHandler;
    public final Runnable dismissRunnable;

    public LiveCobroadcastController(UserSession userSession, Activity activity,
                                     BaseFragment fragment, ReelViewerFragment primaryViewer,
                                     ReelViewerFragment secondaryViewer, ReelViewerFragment tertiaryViewer,
                                     AnalyticsSession viewerCallbacks, DirectConstants inviteConfig,
                                     String sourceModule) {
        this.dismissRunnable = new CobroadcastRowUpdater(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.session = userSession;
        this.fragment = fragment;
        this.activity = activity;
        this.primaryViewer = primaryViewer;
        this.secondaryViewer = secondaryViewer;
        this.tertiaryViewer = tertiaryViewer;
        this.viewerCallbacks = viewerCallbacks;
        this.inviteConfig = inviteConfig;
        this.sourceModule = sourceModule;
        this.broadcastInfo = new LiveBroadcastInfo();
        // The notification manager keeps this same info object, so later broadcastId writes are
        // visible through it.
        LiveNotificationManager.getInstance(userSession).currentBroadcast = this.broadcastInfo;
    }

    /**
     * True only between onSessionBound setting started and resetState clearing it, and only while
     * a state machine exists.
     */
    public static boolean isLiveActive(LiveCobroadcastController controller) {
        return controller.started && controller.stateTracker != null;
    }

    /**
     * Requires a bound session, prompts already shown, and the host's reactions layout currently
     * on screen.
     */
    private boolean isCommentPromptsVisible() {
        return isLiveActive(this) && (isLiveActive(this) && promptsShown)
                && hostFragment.reactionsLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Playback counts as ongoing while the bound state machine has not reached a terminal state;
     * unbound means not ongoing.
     */
    private boolean isPlaybackOngoing() {
        return isLiveActive(this) && !stateTracker.isTerminal();
    }

    @Override
    public boolean isLiveBroadcastVisible() {
        // Needs an activity result to have set liveOpened and the host's media type to be LIVE.
        return isLiveActive(this) && liveOpened &&
                MediaType.LIVE.equals(hostFragment.viewerModel.getMediaType());
    }

    @Override
    public boolean canHandleBack() {
        // The overlay's buttons container decides once the prompts are visible.
        return this.isCommentPromptsVisible() && commentPrompts.buttonsContainer.canHandleBack();
    }

    @Override
    public void onSessionStarted(ReelItem reelItem, FeedItemSource feedItemSource) {
        // Ignored unless onSessionBound has bound a live item first.
        if (isLiveActive(this)) {
            // The started item and holder must be the same ones bound in onSessionBound.
            Preconditions.check(reelItem.broadcast.equals(broadcast));
            Preconditions.check(feedItemSource.equals(hostFragment));
            Preconditions.check(stateTracker != null);

            if (!promptsShown) {
                promptsShown = true;
                // The overlay is built lazily and reused on later showings until resetState drops
                // it.
                if (commentPrompts == null) {
                    ViewGroup reactionsLayout = (ViewGroup) hostFragment.reactionsLayout;
                    BaseFragment fragment = this.fragment;
                    UserSession session = this.session;
                    User owner = broadcast.owner;
                    ReelViewerFragment primaryViewer = this.primaryViewer;
                    ReelViewerFragment secondaryViewer = this.secondaryViewer;
                    OverlayCallback overlayCallback = new OverlayCallback(this);
                    AnalyticsSession viewerCallbacks = this.viewerCallbacks;
                    LiveJoinRequestHandler joinHandler = new LiveJoinRequestHandler(this);
                    BroadcastPresenceTracker broadcastPresenceTracker =
                            new BroadcastPresenceTracker(broadcast);

                    commentPrompts = new LiveViewerOverlay(reactionsLayout, fragment, session, owner,
                            primaryViewer, secondaryViewer, overlayCallback, viewerCallbacks,
                            joinHandler, broadcastPresenceTracker);
                }

                String brodcastId = broadcast.broadcastId;
                // A new invite listener is registered each time prompts are shown, replacing any
                // listener stored earlier. resetState unregisters the stored listener while started is set.
                if (invitationListener != null) {
                    EventBus.instructionBus.unregister(LiveInviteEvent.class, invitationListener);
                }
                // The listener carries the broadcast id so invite events can be tied to this
                // broadcast.
                invitationListener = new LiveInviteListener(this, brodcastId);
                EventBus.instructionBus.register(LiveInviteEvent.class, invitationListener);

                LiveViewerOverlay commentPrompts = this.commentPrompts;
                String broadcastId = broadcast.broadcastId;
                String mediaId = broadcast.mediaId;
                // The overlay's started flag keeps the binding and subscription below from running
                // twice on the same overlay.
                if (!commentPrompts.started) {
                    commentPrompts.buttonsContainer.bind(broadcastId, mediaId, 3000, true);
                    commentPrompts.started = true;

                    // the prompts list is set up once per overlay
                    if (commentPrompts.broadcastId == null) {
                        // Horizontal prompt list with prefetching, padded rows and divider spacing
                        // from dimension resources.
                        commentPrompts.promptsRecyclerView = (HorizontalRecyclerPager) commentPrompts.rootView
                                .findViewById(R.id.iglive_comment_prompts_recycler_view);
                        Context context = commentPrompts.rootView.getContext();
                        ListLayoutManager layoutManager = new ListLayoutManager(context);
                        layoutManager.setOrientation(0);
                        ((LayoutManagerBase) layoutManager).itemPrefetchEnabled = true;
                        commentPrompts.promptsRecyclerView.setLayoutManager(layoutManager);

                        int rowPadding = commentPrompts.rootView.getResources()
                                .getDimensionPixelOffset(R.dimen.iglive_row_padding);
                        int dividerOffset = commentPrompts.rootView.getResources()
                                .getDimensionPixelSize(R.dimen.iglive_comment_prompts_item_divider_offset);
                        commentPrompts.itemDecoration = new PromptItemDecoration(rowPadding, dividerOffset);
                        commentPrompts.promptsRecyclerView.addItemDecoration(commentPrompts.itemDecoration);
                        commentPrompts.promptsRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

                        Context promptsContext = commentPrompts.rootView.getContext();
                        // Ten fixed prompts: a localized greeting, single emojis, and at slots 5
                        // and 6 an emoji repeated three times under that emoji's key, e.g. slot 5
                        // holds the laughing key with three laughing emojis as text.
                        CommentPrompt[] prompts = new CommentPrompt[10];
                        String hello = promptsContext.getString(R.string.live_comment_prompts_hello);
                        prompts[0] = new CommentPrompt("hello", hello);
                        prompts[1] = EmojiPrompts.single(Emoji.LAUGHING);
                        prompts[2] = EmojiPrompts.single(Emoji.HEART_EYES);
                        prompts[3] = EmojiPrompts.single(Emoji.WAVE);
                        prompts[4] = EmojiPrompts.single(Emoji.THUMBS_UP);
                        Emoji laughing = Emoji.LAUGHING;
                        String laughingKey = laughing.getKey();
                        String laughingText = EmojiPrompts.repeat(laughing, 3);
                        prompts[5] = new CommentPrompt(laughingKey, laughingText);
                        Emoji heartEyes = Emoji.HEART_EYES;
                        String heartEyesKey = heartEyes.getKey();
                        String heartEyesText = EmojiPrompts.repeat(heartEyes, 3);
                        prompts[6] = new CommentPrompt(heartEyesKey, heartEyesText);
                        prompts[7] = EmojiPrompts.single(Emoji.FACE_KISS);
                        prompts[8] = EmojiPrompts.single(Emoji.SMILING_FACE_EYES);
                        prompts[9] = EmojiPrompts.single(Emoji.EYES);

                        CommentPromptsAdapter adapter = new CommentPromptsAdapter(commentPrompts, prompts);
                        commentPrompts.promptsRecyclerView.setAdapter(adapter);
                        // Removing before adding keeps the scroll listener attached once even if
                        // this block runs again.
                        commentPrompts.promptsRecyclerView.removeOnScrollListener(commentPrompts.scrollListener);
                        commentPrompts.promptsRecyclerView.addOnScrollListener(commentPrompts.scrollListener);
                        // Storing the ids marks the list as built, so later passes skip this
                        // block.
                        commentPrompts.broadcastId = broadcastId;
                        commentPrompts.mediaId = mediaId;
                    }

                    LiveWaveState waveState = commentPrompts.waveState;
                    // The wave state is initialised once per overlay with a main-thread handler
                    // and the first broadcast id.
                    if (!waveState.started) {
                        waveState.started = true;
                        waveState.handler = new Handler(Looper.getMainLooper());
                        waveState.broadcastId = broadcastId;
                    }

                    WaveController waveController = commentPrompts.waveController;
                    UserSession waveSession = waveController.session;
                    BaseFragment waveFragment = waveController.fragment;
                    // A fresh request handler carries the current broadcast id; resetState clears
                    // its callbacks and nulls it.
                    waveController.handler = new WaveRequestHandler(broadcastId, waveSession, waveFragment);

                    // Subscribes to the wave topic for the overlay's stored broadcast id and the
                    // signed-in user id.
                    commentPrompts.subscriptions = Arrays.asList(new RealtimeSubscription[]{
                            RealtimeSubscription.getIgLiveWaveSubscription(commentPrompts.broadcastId,
                                    commentPrompts.userSession.userId)});
                    RealtimeClientManager.getInstance(commentPrompts.userSession)
                            .graphqlSubscribeCommand(commentPrompts.subscriptions);
                    // The wave listener is created once per overlay but registered on every pass
                    // through this block.
                    if (commentPrompts.waveListener == null) {
                        commentPrompts.waveListener = new LiveWaveListener(commentPrompts);
                    }
                    EventBus.instructionBus.register(LiveWaveEvent.class, commentPrompts.waveListener);
                }
            }
        }
    }

    @Override
    public void onPlaybackError() {
        if (isLiveActive(this)) {
            ViewerStateMachine stateTracker = this.stateTracker;
            // Marking the tracker active before updateState lets it move into its error state.
            stateTracker.active = true;
            ViewerStateMachine.updateState(stateTracker);

            // at most five delayed attempts, three seconds apart
            if (stateTracker.errorCount < 5) {
                LiveCobroadcastController controller = stateTracker.host;
                LiveReelHolder holder = stateTracker.view;
                // Clearing the handler first leaves at most one reload queued; e.g. errors with
                // counts 0 to 4 each queue a reload, while an error at count 5 queues none until
                // onViewerReentered resets the count.
                controller.mainHandler.removeCallbacksAndMessages(null);
                HandlerUtil.postDelayed(controller.mainHandler, new ReloadRunnable(controller, holder),
                        3000L, -1919424097);
                stateTracker.errorCount++;
            }
        }
    }

    @Override
    public void onViewerReentered() {
        if (isLiveActive(this)) {
            ViewerStateMachine stateTracker = this.stateTracker;
            // Playback has recovered: the retry budget resets and the time is recorded before the
            // state is recomputed.
            stateTracker.lastRetryTime = SystemClock.elapsedRealtime();
            stateTracker.active = false;
            stateTracker.errorCount = 0;
            ViewerStateMachine.updateState(stateTracker);

            LiveReelHolder hostFragment = this.hostFragment;
            if (hostFragment != null) {
                // The cover image is hidden once video shows again.
                hostFragment.coverImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean canNavigateAway() {
        // Leaving is allowed only while bound and the state machine is terminal.
        return isLiveActive(this) && !isPlaybackOngoing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only this request code is handled; other results are ignored.
        if (requestCode == 5151) {
            // A cancelled result with an error message is shown to the user as a red toast.
            if (resultCode == Activity.RESULT_CANCELED && intent != null
                    && intent.hasExtra("IgLive.error_message")) {
                String reason = intent.getStringExtra("IgLive.error_message");

                ToastBuilder toastBuilder = new ToastBuilder();
                Context context = this.fragment.getContext();
                int color = ColorResolver.getColor(context, R.color.red_5);
                toastBuilder.textColor = color;
                toastBuilder.text = reason;

                SnackbarItem snackbarItem = toastBuilder.build();
                EventBus.instructionBus.post(new ToastEvent(snackbarItem));
            }

            // With no state machine yet, the return is remembered and replayed by onSessionBound.
            if (stateTracker != null) {
                stateTracker.returnFromCobroadcast = true;
                ViewerStateMachine.updateState(stateTracker);
            } else {
                pendingExitResult = true;
            }
            // Set whether the result was an error or not.
            liveOpened = true;
        }
    }

    @Override
    public void onKeyboardOffset(int offset) {
        if (isLiveActive(this)) {
            LiveViewerOverlay commentPrompts;

            if (ExperimentFlags.cobroadcastOffset.get()) {
                // Behind an experiment flag, the video shifts up by half the keyboard height over
                // 100 ms; e.g. offset 600 gives -300, and integer division makes 601 give -300 as
                // well.
                hostFragment.getTextureView().animate().setDuration(100).translationY(-offset / 2);
            }

            commentPrompts = this.commentPrompts;
            if (commentPrompts != null) {
                commentPrompts.buttonsContainer.setKeyboardOffset(offset);
                // Prompts are repositioned only while their list is visible.
                if (commentPrompts.promptsRecyclerView.getVisibility() == View.VISIBLE) {
                    LiveViewerOverlay.updatePromptsPosition(commentPrompts);
                }
            }
        }
    }

    @Override
    public int getDefaultOffset() {
        return 0;
    }

    @Override
    public void onPausedByUser() {
        if (isLiveActive(this)) {
            // Sets the state machine's broadcastEnded flag, the same flag used when a bound
            // broadcast has already ended.
            this.stateTracker.broadcastEnded = true;
            ViewerStateMachine.updateState(this.stateTracker);
        }
    }

    @Override
    public void onDestroyView() {
        // The cancel must run before resetState, which clears requestingToJoin and broadcast, both
        // needed to send it.
        LiveCobroadcastController.cancelJoinRequest(this);
        LiveCobroadcastController.resetState(this);

        LiveNotificationManager.getInstance(this.session).currentBroadcast = null;
    }

    public static void cancelJoinRequest(LiveCobroadcastController controller) {
        BroadcastState broadcast = controller.broadcast;
        // Clearing the flag before posting makes a repeated call send nothing.
        if (broadcast != null && controller.requestingToJoin) {
            controller.requestingToJoin = false;

            String broadcastId = broadcast.broadcastId;
            UserSession session = controller.session;
            ApiRequestBuilder builder = new ApiRequestBuilder(session);
            builder.method = HttpMethod.POST;
            // POSTs to the broadcast's cancel-request-to-join endpoint with caching off; no
            // callback is attached here.
            RequestExecutor.execute(builder.path("live/%s/cancel_request_to_join/", broadcastId)
                    .responseType(DismissResponse.class)
                    .disableCache().build());
        }
    }

    public static void resetState(LiveCobroadcastController controller) {
        // A no-op unless a session is bound, so calling it twice is harmless.
        if (controller.started) {
            controller.started = false;
            controller.promptsShown = false;
            controller.requestingToJoin = false;
            controller.hostFragment = null;
            controller.broadcast = null;
            // With these cleared, isLiveActive turns false at once and every gated callback stops
            // acting.
            controller.stateTracker = null;

            LiveViewerOverlay commentPrompts = controller.commentPrompts;
            if (commentPrompts != null) {
                commentPrompts.stop();
                commentPrompts.buttonsContainer.reset();
                // Detaches adapter, decoration and scroll listener so a later build starts from an
                // empty list.
                commentPrompts.promptsRecyclerView.setAdapter(null);
                commentPrompts.promptsRecyclerView.removeItemDecoration(commentPrompts.itemDecoration);
                commentPrompts.promptsRecyclerView.removeOnScrollListener(commentPrompts.scrollListener);

                Animation animation = commentPrompts.promptsAnimation;
                if (animation != null) {
                    // The listener is removed before cancelling so cancellation does not trigger
                    // its callbacks.
                    animation.setAnimationListener(null);
                    commentPrompts.promptsAnimation.cancel();
                }

                if (commentPrompts.itemControllers != null) {
                    // Each item controller is unbound and its slot nulled; the list keeps its
                    // size.
                    for (int i = 0; i < commentPrompts.itemControllers.size(); i++) {
                        ((ItemController) commentPrompts.itemControllers.get(i)).unbind();
                        commentPrompts.itemControllers.set(i, null);
                    }
                }

                View promptsContainer = commentPrompts.promptsContainer;
                if (promptsContainer != null) {
                    promptsContainer.setVisibility(View.GONE);
                }

                WaveController waveController = commentPrompts.waveController;
                // The wave controller drops its session and fragment, and its handler loses all
                // pending work.
                waveController.session = null;
                waveController.fragment = null;
                waveController.handler.removeCallbacksAndMessages(null);
                waveController.handler = null;

                // Dropping the overlay makes the next onSessionStarted build a new one.
                controller.commentPrompts = null;
            }

            if (controller.invitationListener != null) {
                // Stops invite events from reaching this controller after teardown.
                EventBus.instructionBus.unregister(LiveInviteEvent.class, controller.invitationListener);
                controller.invitationListener = null;
            }

            InvitePresenter invitePresenter = controller.invitePresenter;
            // Both invite popups lose their touch interceptors and are dismissed, and the
            // auto-accept buttons lose their click listeners before the presenter is dismissed and
            // dropped.
            if (invitePresenter != null) {
                CoBroadcastInvitePresenter presenterView = invitePresenter.invitePresenterView;
                LiveWithInvitationPopup invitationPopup = presenterView.cancelSheet;
                invitationPopup.popup.setTouchInterceptor(null);
                invitationPopup.popup.dismiss();

                LiveWithAutoAcceptPopup autoAcceptPopup = presenterView.callHelper;
                autoAcceptPopup.mRootPopup.setTouchInterceptor(null);
                autoAcceptPopup.mRootPopup.dismiss();
                autoAcceptPopup.mSwitchCameraButton.setOnClickListener(null);
                autoAcceptPopup.mCancelButton.setOnClickListener(null);

                InvitePresenter.dismiss(invitePresenter);
                controller.invitePresenter = null;
            }

            CancelSheetHolder cancelSheetHolder = controller.cobroadcastPopup;
            // An earlier cancel sheet is closed the same way as the invite popups.
            if (cancelSheetHolder != null) {
                LiveWithInvitationPopup cancelSheet = cancelSheetHolder.cancelSheet;
                cancelSheet.popup.setTouchInterceptor(null);
                cancelSheet.popup.dismiss();
            }

            Activity activity = controller.fragment.getActivity();
            // Any bottom sheet currently shown in the host activity is closed as well.
            FragmentBottomSheet current = FragmentBottomSheet.current(activity);
            if (current != null) {
                current.dismiss();
            }

            // Drops queued reload retries and other posts, then forgets the pending requests.
            controller.mainHandler.removeCallbacksAndMessages(null);
            controller.pendingRequests.clear();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // When the prompts are up, their buttons decide whether back is consumed.
        if (this.isCommentPromptsVisible()) {
            return commentPrompts.buttonsContainer.handleBack();
        } else {
            if (isLiveActive(this) && this.isLiveBroadcastVisible()) {
                // Otherwise leaving a visible live broadcast launches a survey, and false lets
                // back proceed.
                SurveyLauncher.launch(fragment.getActivity(), session, "YOUR_SURVEY_INTEGRATION_ID");
            }
            return false;
        }
    }

    @Override
    public boolean handleDismissPrompts() {
        if (this.isCommentPromptsVisible()) {
            // Only visible prompts can be dismissed; otherwise nothing is consumed.
            return commentPrompts.buttonsContainer.dismissPrompts();
        }
        return false;
    }

    @Override
    public void onSessionBound(FeedItemSource feedItemSource, ReelItem reelItem) {
        BroadcastState boundBroadcast = reelItem.broadcast;

        // Anything other than the same live broadcast in the same holder tears the current session
        // down; isLiveActive is checked first, so broadcast and hostFragment are non-null when
        // compared.
        if (!(isLiveActive(this) && boundBroadcast != null &&
                this.broadcast.broadcastId.equals(boundBroadcast.broadcastId) && hostFragment.equals(feedItemSource))) {
            cancelJoinRequest(this);
            resetState(this);
        }

        // Non-live items stay unbound after the teardown above.
        if (reelItem.isLive()) {
            BroadcastState currentBroadcast = reelItem.broadcast;
            // Rebinding the same broadcast to the same holder keeps started set, so none of the
            // setup below runs again.
            if (!started) {
                started = true;

                hostFragment = (LiveReelHolder) feedItemSource;
                broadcast = currentBroadcast;
                broadcastInfo.broadcastId = currentBroadcast.broadcastId;

                // Logs the live event against the broadcast owner's id.
                LiveNotificationManager.trackLiveEvent(session, currentBroadcast.owner.getId());
                stateTracker = new ViewerStateMachine(this, hostFragment);

                // an activity result that arrived before the state machine existed
                if (pendingExitResult) {
                    ViewerStateMachine tracker = stateTracker;
                    tracker.returnFromCobroadcast = true;
                    ViewerStateMachine.updateState(tracker);
                    pendingExitResult = false;
                }

                // Three outcomes: a checkpointed state for this particular reason, an ended state
                // for a finished broadcast, or else a join request scheduled on the fragment whose
                // response goes to LiveRequestCallback.
                if (fromSsi && "ssi_reason".equals(reason)) {
                    ViewerStateMachine tracker = stateTracker;
                    tracker.checkpointed = true;
                    ViewerStateMachine.updateState(tracker);
                } else if (broadcast.status.isEnded()) {
                    ViewerStateMachine tracker = stateTracker;
                    tracker.broadcastEnded = true;
                    ViewerStateMachine.updateState(tracker);
                } else {
                    BaseFragment fragment = this.fragment;
                    ApiRequest apiRequest = ApiRequestFactory.createRequestToJoin(
                            this.session, currentBroadcast.broadcastId);
                    apiRequest.callback = new LiveRequestCallback(this);
                    fragment.schedule(apiRequest);
                }
            }
        }
    }

    @Override
    public void onReelUpdated(ReelModel reel) {
        // Updates are ignored while playback is still ongoing.
        if (!this.isPlaybackOngoing()) {
            tryShowUserBroadcast(this, reel.broadcast);
        }
    }

    /**
     * Overlay open, resize, move and close events need no handling here.
     */
    @Override
    public void onOverlayOpened(int position) {
    }

    @Override
    public void onOverlayResized(int width, int height) {
    }

    @Override
    public void onOverlayMoved(int x, int y) {
    }

    @Override
    public void onOverlayClosed() {
    }

    @Override
    public void onResume() {
        // Only tracks the flag; nothing is restarted on resume.
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
        // Pausing drops queued retries and stops the prompts, clearing promptsShown so the next
        // start shows them again.
        mainHandler.removeCallbacksAndMessages(null);

        if (promptsShown) {
            promptsShown = false;
            LiveViewerOverlay commentPrompts = this.commentPrompts;
            if (commentPrompts != null) {
                commentPrompts.stop();
            }
        }
    }

    public static boolean tryShowUserBroadcast(LiveCobroadcastController controller, BroadcastState broadcastState) {
        ViewerStateMachine stateTracker = controller.stateTracker;
        // Nothing is switched while the bound state machine is still in a non-terminal state.
        if (stateTracker != null && !stateTracker.isTerminal()) {
            return false;
        }

        // newest running broadcast of the same user
        ReelModel reelToShow = null;
        if (broadcastState != null) {
            // Only user-owned reels whose broadcast has not ended and whose owner id matches are
            // candidates.
            BroadcastCache broadcastCache = ApiClient.instance.getReelStore(controller.session);
            String brodcasterId = broadcastState.owner.getId();

            for (ReelModel reel : broadcastCache.entries.values()) {
                BroadcastState broadcast = reel.broadcast;
                if (broadcast != null && reel.owner.getOwnerType() == ReelHashtagType.USER &&
                        reel.owner.getId().equals(brodcasterId) && !broadcast.status.isEnded()) {
                    // A strictly later start wins, so e.g. start times 100 and 250 pick 250, and
                    // with equal times the first entry met in the map's order stays.
                    if (reelToShow == null || reelToShow.broadcast.startTime < broadcast.startTime) {
                        reelToShow = reel;
                    }
                }
            }
        }

        if (reelToShow != null && controller.tertiaryViewer != null) {
            // Compared by identity: the newest broadcast opens in the tertiary viewer only when it
            // is not the very object passed in.
            if (reelToShow.broadcast != broadcastState) {
                ReelViewerFragment tertiaryViewer = controller.tertiaryViewer;
                tertiaryViewer.openReel(reelToShow);
                return true;
            }
        }

        return false;
    }

    public void onInviteReceived(final LiveInviteEvent event) {
        // Invites are ignored unless a broadcast is bound.
        if (broadcast == null) {
            return;
        }

        CancelSheetHolder sheet = cobroadcastPopup;
        // An earlier cancel sheet is closed before the new invite is shown.
        if (sheet != null) {
            LiveWithInvitationPopup cancelSheet = sheet.cancelSheet;
            cancelSheet.popup.setTouchInterceptor(null);
            cancelSheet.popup.dismiss();
        }

        // The presenter is built once per bound session on the host's layout and permissions
        // views, and it is reused until resetState.
        if (invitePresenter == null) {
            invitePresenter = new InvitePresenter(broadcast, session, activity, fragment, broadcast.owner,
                    new CoBroadcastInvitePresenter(hostFragment.layoutView),
                    new PermissionsPresenter(hostFragment.permissionsContainer));
        }

        // Hides the comment buttons while the invite is shown; this assumes onSessionStarted has
        // built the overlay.
        commentPrompts.buttonsContainer.setVisibleAnimated(false, false);

        InvitePresenter invitePresenter = this.invitePresenter;
        User invitee = session.getUser();
        final InviteAcceptCallback requestCallback = new InviteAcceptCallback(this);
        boolean isJoinRequest = requestingToJoin;

        // The invite id is the media id of the broadcast carried by the event, and analytics gets
        // the same id.
        String broadcastId = event.broadcast.mediaId;
        invitePresenter.inviteId = broadcastId;
        String inviteFlag = event.inviteFlag;
        invitePresenter.inviteFlag = inviteFlag;
        invitePresenter.analytics.inviteId = invitePresenter.inviteId;

        // The type follows requestingToJoin, and the analytics start time is stamped before the
        // received event is logged.
        InviteType type = isJoinRequest ? InviteType.GUEST_REQUEST : InviteType.HOST_INVITE;
        InviteAnalytics analytics = invitePresenter.analytics;
        analytics.startTime = SystemClock.elapsedRealtime();
        InviteAnalytics.event(analytics, LiveAnalyticsEvent.INVITE_RECEIVED)
                .addExtra("invite_type", type.getValue()).log();

        // The accept callback is wrapped so the result, a dismissal or the timeout posted below
        // all go through one callback.
        final InviteResultCallback invitePresenterCallback = new InviteResultCallback(invitePresenter, requestCallback);
        // Guest-request path: an auto-accept popup counts down while the camera preview starts.
        if (isJoinRequest) {
            CoBroadcastInvitePresenter presenterView = invitePresenter.invitePresenterView;
            User invitor = event.broadcast.owner;
            ViewUtils.ensureAttached(presenterView.view);

            LiveWithAutoAcceptPopup callHelper = presenterView.callHelper;

            Context context = presenterView.context;
            int requestAccepted = R.string.live_cobroadcast_request_accepted;
            Object[] args = new Object[]{invitor.getDisplayName()};
            // The title names the inviting broadcaster, while the avatar below is the viewer's
            // own.
            String title = context.getString(requestAccepted, args);
            callHelper.mTitle.setText(title);

            String subtitle = context.getString(R.string.live_cobroadcast_request_accepted_subtitle);
            callHelper.mSubTitle.setText(subtitle);

            final View view = presenterView.view;
            final AutoAcceptDismissListener dismissListener =
                    new AutoAcceptDismissListener(presenterView, invitePresenterCallback);

            callHelper.mDestroyed = false;

            String avatarUrl = (invitee).getAvatarUrl();

            callHelper.mAvatar.setUrl(avatarUrl);
            callHelper.mCameraPreview.setVisibility(View.GONE);

            CobroadcastCancelClickListener cancelListener = new CobroadcastCancelClickListener(callHelper);
            callHelper.mCancelButton.setOnClickListener(cancelListener);

            CobroadcastSwitchCameraClickListener switchListener = new CobroadcastSwitchCameraClickListener(callHelper);
            callHelper.mSwitchCameraButton.setOnClickListener(switchListener);

            callHelper.mRootPopup.setOnDismissListener(dismissListener);
            callHelper.mRootPopup.setOutsideTouchable(true);
            callHelper.mRootPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            PopupTouchInterceptor touchInterceptor = new PopupTouchInterceptor(callHelper);
            callHelper.mRootPopup.setTouchInterceptor(touchInterceptor);
            callHelper.mRootPopup.setAnimationStyle(R.style.PopupAnimationStyle);
            callHelper.mRootPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            // The previous countdown loses its listeners before it is cancelled, so its end cannot
            // fire for the new invite.
            if (callHelper.mAnimator != null) {
                callHelper.mAnimator.removeAllListeners();
                callHelper.mAnimator.cancel();
            }

            // Progress runs linearly from 0 to 500 over the auto-accept timeout, and
            // CountdownListener reacts to the animation's events.
            ObjectAnimator animator = ObjectAnimator.ofInt(callHelper.mProgressBar, "progress", 0, 500);
            callHelper.mAnimator = animator;
            animator.setDuration(LiveWithAutoAcceptPopup.AUTO_ACCEPT_TIMEOUT_MS);
            animator.setInterpolator(new LinearInterpolator());

            CountdownListener countdownListener = new CountdownListener(callHelper);
            callHelper.mAnimator.addListener(countdownListener);
            callHelper.mAnimator.start();

            LiveCameraController cameraUtility = invitePresenter.cameraController;
            // The camera controller is created once per presenter and reused for later invites.
            if (cameraUtility == null) {
                cameraUtility = CameraFactory.createCameraController("live_with_join_flow");
                invitePresenter.cameraController = cameraUtility;
            }

            LiveCameraController cameraController = cameraUtility;
            CoBroadcastInvitePresenter presenter = invitePresenter.invitePresenterView;

            // This code runs only in the join-request branch, so the auto-accept popup is chosen
            // here.
            CoBroadcastSession abstractPopup = isJoinRequest ?
                    presenter.callHelper : presenter.cancelSheet;

            abstractPopup.getCameraPreview().setVisibility(View.VISIBLE);

            // The preview starts at once if its surface exists; otherwise the listener starts it
            // when the surface becomes available.
            if (abstractPopup.getCameraPreview().isSurfaceAvailable()) {
                int width = abstractPopup.getCameraPreview().getWidth();
                int height = abstractPopup.getCameraPreview().getHeight();
                CoBroadcastInvitePresenter.startPreview(presenter, abstractPopup, cameraController, width, height);
            } else {
                abstractPopup.getCameraPreview().setSurfaceTextureListener(
                        new CameraPreviewSurfaceListener(presenter, abstractPopup, cameraController));
            }
        } else {
            // Host-invite path: an invitation sheet with attribution, a privacy note and a confirm
            // button.
            CoBroadcastInvitePresenter view = invitePresenter.invitePresenterView;
            User inviter = event.broadcast.owner;
            ViewUtils.ensureAttached(view.view);

            int descriptionRes;
            // The private-accounts wording is used only when both viewer and inviter are private;
            // e.g. a private viewer and a public inviter get the general wording.
            if (invitee.privacyStatus == PrivacyStatus.PrivacyStatusPrivate &&
                    inviter.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                descriptionRes = R.string.live_join_cobroadcast_invitation_privacy_description_for_private_accounts;
            } else {
                descriptionRes = R.string.live_join_cobroadcast_invitation_privacy_description;
            }

            LiveWithInvitationPopup cancelSheet = view.cancelSheet;
            Context context = view.context;
            String name = inviter.getDisplayName();
            String attribution = context.getString(
                    R.string.live_join_cobroadcast_invitation_attribution, name);
            cancelSheet.attributionMessage.setText(attribution);

            String description = context.getString(descriptionRes);
            cancelSheet.privacyDescription.setText(description);

            String confirmText = context.getString(
                    R.string.live_join_cobroadcast_invite, inviter.getDisplayName());
            cancelSheet.confirmButton.setText(confirmText);

            InvitePopupDismissListener dismissListener =
                    new InvitePopupDismissListener(view, invitePresenterCallback);
            cancelSheet.show(view.view, inviter, invitee, dismissListener);
        }

        // The expiry callback is created once per presenter but registered with the bus on every
        // invite.
        if (invitePresenter.expiredCallback == null) {
            invitePresenter.expiredCallback =
                    new CoBroadcastExpiredCallback(invitePresenter, invitePresenter.invitation);
        }
        EventBus.instructionBus.register(CoBroadcastExpiredEvent.class, invitePresenter.expiredCallback);
        // After the presenter's timeout the result callback's runnable fires on the presenter's
        // handler.
        HandlerUtil.postDelayed(invitePresenter.timeoutHandler, invitePresenterCallback.runnable,
                InvitePresenter.TIMEOUT_MS, -562234661);
    }

    // The viewer's co-broadcast as a guest has ended (IgLiveWithGuestFragment): back on the live it watched, the
    // video plays again.
    public void onCobroadcastEnded() {
        if (this.tertiaryViewer != null) {
            ReelViewerFragment.resumePlaybackIfVisible(this.tertiaryViewer);
        }
    }

    @Override
    public boolean isReturningFromCobroadcast() {
        ViewerStateMachine stateTracker = this.stateTracker;
        // True only while a bound state machine is in the return-from-co-broadcast state.
        if (stateTracker != null && stateTracker.state == ViewerState.RETURN_FROM_COBROADCAST) {
            return true;
        } else {
            return false;
        }
    }

}
