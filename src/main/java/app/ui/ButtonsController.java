/*
 * Wires a live screen's button row and comment composer to listeners that the host assigns after
 * creation, and tracks which broadcast the controls belong to. The constructor builds the view
 * holder from the container, layout resource and options, makes itself the comment controller's
 * controls, and starts hidden; setupStream or bind then gives the broadcast id and shows the
 * buttons, while reset and release clear the id again. Visibility of the button row, post button
 * and composer is set only in setVisibleAnimated, from the visible flag and
 * settings.commentsEnabled together. Post, options and direct share taps go to actions.listener,
 * camera switch and invite taps to clickListener, and each tap is ignored while its listener is
 * null.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import info.greensoft.igplus.R;

import java.util.HashMap;

// The buttons and comment composer of a live screen: post a comment, options, camera switch, invite; each tap goes to the
// listener its host sets.
public final class ButtonsController {
    public final ViewGroup container;
    public final BaseFragment fragment;
    public final UserSession session;
    public final User user;
    public final LiveCommentController chat;
    public final AnalyticsSession analyticsSession;
    public final FeatureFlags flags;
    public final ButtonOptions options;
    public final LiveButtonsViewHolder viewHolder;
    public final Actions actions = new Actions();
    /**
     * The same object as actions, under a second name.
     */
    public final Actions actionsView = this.actions;
    public final EventLogger eventLogger = new EventLogger();
    /**
     * The same object as eventLogger, under a second name.
     */
    public final EventLogger commentBinding = this.eventLogger;
    public final Settings settings = new Settings();
    /**
     * Bound to the main thread; release removes everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Passed as the source of every event buildEvent makes.
     */
    public final String source = "live_broadcast";
    public final EditText composer;
    public InviteListener inviteListener;
    public ButtonClickListener clickListener;
    public String mediaId;
    public String broadcastId;
    /**
     * Stored by setupStream and bind; the shown methods do not read it.
     */
    public int heartbeatMs;
    public boolean flag;
    public boolean visible;
    /**
     * Set alike by updateState and setMode.
     */
    public int mode;
    /**
     * isLocked reports the inverse of this.
     */
    public boolean interactive = true;
    /**
     * The last offset given, kept next to the translation it produced.
     */
    public int keyboardOffset;

    private ButtonsController(ViewGroup container, BaseFragment fragment, UserSession session, User user, LiveCommentController chat,
            AnalyticsSession analyticsSession, FeatureFlags flags, ButtonOptions options, int layoutRes) {
        this.container = container;
        this.fragment = fragment;
        this.session = session;
        this.user = user;
        this.chat = chat;
        this.analyticsSession = analyticsSession;
        this.flags = flags;
        this.options = options;
        this.viewHolder = new LiveButtonsViewHolder(container, layoutRes, options);
        this.composer = (EditText) container.findViewById(R.id.comment_composer_edit_text);
        this.actions.commentsView = new CommentsView(chat);
        // Gives the comment controller a reference back to these controls.
        chat.controls = this;
        // Trims the text and ignores an empty result, such as "   "; the composer is cleared only
        // when a listener took the comment, so with no listener the text stays.
        this.viewHolder.postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = ButtonsController.this.composer.getText().toString().trim();
                if (!text.isEmpty() && ButtonsController.this.actions.listener != null) {
                    ButtonsController.this.actions.listener.onCommentPosted(text);
                    ButtonsController.this.composer.setText("");
                }
            }
        });
        // The optional buttons are wired only when the view holder has them.
        if (this.viewHolder.optionsButton != null) {
            this.viewHolder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonsController.this.actions.listener != null) {
                        ButtonsController.this.actions.listener.onOptionsTapped();
                    }
                }
            });
        }
        if (this.viewHolder.cameraSwitchButton != null) {
            this.viewHolder.cameraSwitchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonsController.this.clickListener != null) {
                        ButtonsController.this.clickListener.onCameraSwitchTapped();
                    }
                }
            });
        }
        if (this.viewHolder.directShareButton != null) {
            this.viewHolder.directShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonsController.this.actions.listener != null) {
                        ButtonsController.this.actions.listener.onPaperPlaneTapped();
                    }
                }
            });
        }
        if (this.viewHolder.inviteButton != null) {
            this.viewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonsController.this.clickListener != null) {
                        ButtonsController.this.clickListener.onInviteTapped();
                    }
                }
            });
        }
        // The controls stay hidden until a broadcast is set up.
        setVisibleAnimated(false, false);
    }

    public static ButtonsController create(ViewGroup container, BaseFragment fragment, UserSession session, User user, LiveCommentController chat,
            AnalyticsSession analyticsSession, FeatureFlags flags, ButtonOptions options, int layoutRes) {
        return new ButtonsController(container, fragment, session, user, chat, analyticsSession, flags, options, layoutRes);
    }

    public final LiveButtonsViewHolder getViewHolder() {
        return this.viewHolder;
    }

    /**
     * Builds a new State on each call; its anchor is the invite button, which is null when the
     * holder has none.
     */
    public final State getState() {
        State state = new State();
        state.anchorView = this.viewHolder.inviteButton;
        return state;
    }

    // The broadcast is on air: the buttons show and comments go to it.
    public final void setupStream(String mediaId, String broadcastId, int heartbeatMs, boolean flag) {
        this.mediaId = mediaId;
        this.broadcastId = broadcastId;
        this.heartbeatMs = heartbeatMs;
        this.flag = flag;
        setVisibleAnimated(true, false);
    }

    /**
     * Only stores the value; visibility does not change.
     */
    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void hide() {
        setVisibleAnimated(false, false);
    }

    /**
     * The visible flag is kept so that later calls such as update and setAllowComments can apply
     * it again.
     */
    public final void setVisibleAnimated(boolean visible, boolean animated) {
        this.visible = visible;
        this.viewHolder.buttonsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.viewHolder.postButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (this.composer != null) {
            // The composer needs both: visible but with comments off, it stays GONE.
            this.composer.setVisibility(visible && this.settings.commentsEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the setting, passes it to the feature flags, then applies the current visibility
     * again so the composer shows or hides at once.
     */
    public final void setAllowComments(boolean allow, boolean animated) {
        this.settings.commentsEnabled = allow;
        this.flags.setCommentingEnabled(allow);
        setVisibleAnimated(this.visible, animated);
    }

    /**
     * Turns the flag around and asks for animation, e.g. disabled true means comments off.
     */
    public final void setCommentsDisabled(boolean disabled) {
        setAllowComments(!disabled, true);
    }

    public final boolean isCommentingEnabled() {
        return this.settings.commentsEnabled;
    }

    public final boolean isInviteEnabled() {
        return this.options.hasInviteButton;
    }

    public final boolean isShareEnabled() {
        return this.options.hasDirectShareButton;
    }

    // Posts the signed-in user's comment to the broadcast (live/<id>/comment/); it shows at once in the list.
    public final void postComment(String text) {
        // Before setupStream or bind, or after reset or release, there is no broadcast, so the
        // comment is dropped before it reaches the list.
        if (this.broadcastId == null) {
            return;
        }
        CommentModel comment = new CommentModel();
        comment.text = text;
        comment.user = this.session.getUser();
        comment.userId = comment.user.getId();
        // Whole seconds, cut down: 12,345 ms becomes 12.
        comment.createdAt = System.currentTimeMillis() / 1000;
        comment.status = CommentStatus.Posting;
        // Queued as Posting before the request goes out, so it is in the list while the server
        // call is under way.
        this.chat.enqueueComment(comment);
        ApiRequest request = new ApiRequestBuilder(this.session).configurePost().path("live/%s/comment/", this.broadcastId)
                .addParam("comment_text", text).setResponseParser(ApiResponse.class).disableCache().build();
        final CommentModel posted = comment;
        // Only success is handled here: the same comment object becomes Success and the adapter,
        // if one is attached, refreshes.
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                posted.status = CommentStatus.Success;
                if (ButtonsController.this.chat.commentAdapter != null) {
                    ButtonsController.this.chat.commentAdapter.refresh();
                }
            }
        };
        // The fragment runs the request.
        this.fragment.schedule(request);
    }

    /**
     * Applies the current visibility again without animation; refresh does the same.
     */
    public final void update() {
        setVisibleAnimated(this.visible, false);
    }

    public final void updateState(int state) {
        this.mode = state;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void refresh() {
        update();
    }

    /**
     * True from setupStream or bind until reset or release clears the broadcast id.
     */
    public final boolean isReady() {
        return this.broadcastId != null;
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public final boolean isLocked() {
        return !this.interactive;
    }

    public final boolean isExpanded() {
        return this.chat.expanded;
    }

    // A viewer's overlay binds to the broadcast: the buttons show and the comments are polled.
    public final void bind(String broadcastId, String mediaId, int heartbeatMs, boolean flag) {
        setupStream(mediaId, broadcastId, heartbeatMs, flag);
        // Shows the controls first, then starts the comment controller on the broadcast.
        this.chat.start(broadcastId, broadcastId);
    }

    // Back closes the comment composer's keyboard first.
    public final boolean canHandleBack() {
        return this.composer != null && this.composer.hasFocus();
    }

    /**
     * The same as dismissPrompts.
     */
    public final boolean handleBack() {
        return dismissPrompts();
    }

    public final boolean dismissPrompts() {
        // Returns false when the composer is absent or unfocused, so the caller handles back
        // itself.
        if (!canHandleBack()) {
            return false;
        }
        this.composer.clearFocus();
        ViewUtils.hideKeyboard(this.composer);
        return true;
    }

    // The overlay is done with the broadcast: its comments stop and the composer empties.
    public final void reset() {
        // Only a started comment controller is detached.
        if (this.chat.started) {
            this.chat.detach();
        }
        clearBroadcast();
    }

    private void clearBroadcast() {
        // Only the ids and composer text are cleared; visibility and listeners stay as they are.
        this.broadcastId = null;
        this.mediaId = null;
        if (this.composer != null) {
            this.composer.setText("");
        }
    }

    // The keyboard's height: the frame of the comments and the composer's row, with the buttons in it, moves up above it.
    public final void setKeyboardOffset(int offset) {
        this.keyboardOffset = offset;
        // A negative translation moves the container up: an offset of 600 pixels gives -600, and 0
        // puts it back.
        this.container.setTranslationY(-offset);
    }

    // A viewer event of the buttons, under the overlay's session.
    public final AnalyticsEventBuilder buildEvent(String name) {
        // The session id is null when there is no analytics session.
        return this.eventLogger.createEvent(name, this.analyticsSession != null ? this.analyticsSession.getSessionId() : null, this.source);
    }

    // The video plays or pauses: the buttons show only while it plays.
    public final void setPlaybackState(boolean playing) {
        // Playing shows the controls, pausing hides them, each with animation requested.
        setVisibleAnimated(playing, true);
    }

    // The overlay stops: no more posts, pending work dropped, the keyboard closed.
    public final void release() {
        // A null token removes every callback and message on the handler.
        this.handler.removeCallbacksAndMessages(null);
        // With no broadcast id, postComment drops any later comment.
        this.broadcastId = null;
        if (this.composer != null) {
            ViewUtils.hideKeyboard(this.composer);
        }
    }

    /**
     * Tells actions.listener, when one is set, to present the summary.
     */
    public final void presentSummary(HashMap requests) {
        if (this.actions.listener != null) {
            this.actions.listener.onPresentSummary();
        }
    }

    // Who hears of the action buttons, and the comment list they act on.
    public static final class Actions {
        /**
         * Takes post, options and direct share taps; null until the host sets it.
         */
        public LiveActionsBase listener;
        public CommentsView commentsView;
    }

    // The comment list as the buttons see it.
    public static final class CommentsView {
        /**
         * Made once per controller and bound to the same comment controller.
         */
        public final CommentsState commentsState;

        CommentsView(LiveCommentController chat) {
            this.commentsState = new CommentsState(chat);
        }
    }

    // Whether the comment list is held back (hidden) for a moment.
    public static final class CommentsState {
        private final LiveCommentController chat;
        public boolean suppressed;

        CommentsState(LiveCommentController chat) {
            this.chat = chat;
        }

        /**
         * The flag is stored even when there is no comment list yet; INVISIBLE keeps the list's
         * space, so the layout does not shift.
         */
        public final void setSuppressed(boolean suppressed) {
            this.suppressed = suppressed;
            if (this.chat.commentList != null) {
                this.chat.commentList.setVisibility(suppressed ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    // Logs the buttons' taps, and who hears of taps on the comments.
    public static final class EventLogger {
        public LiveEventListener listener;

        public final AnalyticsEventBuilder createEvent(String name, String sessionId, String source) {
            // The name gets the prefix "ig_live_": "tap" becomes "ig_live_tap".
            return AnalyticsEventBuilder.create("ig_live_" + name, source).putString("session_id", sessionId);
        }
    }

    // The comment settings of the broadcast as the buttons show them.
    public static final class Settings {
        /**
         * Starts true, so the composer shows as soon as the controls are visible.
         */
        public boolean commentsEnabled = true;
    }

    // Where the buttons' hints point.
    public static final class State {
        /**
         * Null when the holder has no invite button.
         */
        public View anchorView;
    }
}
