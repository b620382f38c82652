/*
 * Owns the lazily built end-of-call views and fills them for a finished call. getEndScreenViews
 * builds and wires the full end layout once and caches it in endScreenViews, and getMinimizedViews
 * does the same for the minimized layout. showEndTitle puts the layout into a base state: a
 * facepile of participants with the viewer first, the title visible, and the subtitle and both
 * control rows hidden. Callers such as showEndedCall, showFeedback and CallEndController then
 * adjust that state. The hide methods act only on stubs that are already inflated.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dalnera.model.videocall.VideoCallAudience;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CallEndScreen {
    public final Context context;

    private final View rootView;

    private final LazyViewStub minimizedStub;

    
    /**
     * Null until getMinimizedViews first runs.
     */
    private MinimizedEndViews minimizedViews;

    
    public final LazyViewStub callAgainStub;

    
    /**
     * Null until getEndScreenViews first runs; afterwards it is reused, so its wiring happens
     * once.
     */
    public CallEndViews endScreenViews;

    
    private final CallEndTouchListener touchListener;

    private final User viewer;

    private final FeedbackListener feedbackListenerHolder;
    
    public CallStateMachine callController;
    
    /**
     * Read only when getEndScreenViews first builds the views, so it must be set before that to
     * take effect.
     */
    public Drawable background;
    
    public CallEndScreen(Context context, View rootView, LazyViewStub minimizedStub, LazyViewStub callAgainStub, FeedbackListener feedbackListenerHolder, CallEndTouchListener touchListener, User viewer) {
        this.rootView = rootView;
        this.minimizedStub = minimizedStub;
        this.callAgainStub = callAgainStub;
        this.feedbackListenerHolder = feedbackListenerHolder;
        this.touchListener = touchListener;
        this.context = context;
        this.viewer = viewer;
    }

    /**
     * Does nothing when the stub was never inflated or its view is not visible.
     */
    public final void hideCallAgainControls() {
        if (this.callAgainStub.isInflated()
                && this.callAgainStub.getView().getVisibility() == View.VISIBLE) {
            ViewAnimator.setViewsHidden(true, this.callAgainStub.getView());
        }
    }

    public final void hideMinimized() {
        if (this.minimizedStub.isInflated()) {
            final MinimizedEndViews minimizedViews = getMinimizedViews(this);
            ViewAnimator.setViewsHidden(true, minimizedViews.iconView, minimizedViews.labelView);
        }
    }

    /** Brings the end screen's layout up over the call. */
    public final void show() {
        ViewAnimator.setViewsVisible(true, this.callAgainStub.getView());
    }

    public final void showEndedCall(VideoCallAudience audience, boolean animate) {
        showEndTitle(this, audience, this.context.getString(R.string.videocall_ended));
        if (animate) {
            showFeedback(this);
        }
    }

    /**
     * On the first call it builds CallEndViews over the call-against stub's view and gives click
     * handlers to the feedback listener and the touch listener. It also attaches the touch
     * listener to that view, updates elevation on the root view and applies the background. Later
     * calls only return the cached views.
     */
    public static CallEndViews getEndScreenViews(CallEndScreen endScreen) {
        if (endScreen.endScreenViews == null) {
            final CallEndViews endScreenViews = new CallEndViews(endScreen.callAgainStub.getView(), endScreen.feedbackListenerHolder);
            final VideoCallEndScreenClicks callAgainClicks = new VideoCallEndScreenClicks(endScreen);
            final UserFeedbackClicks feedbackClicks = new UserFeedbackClicks(endScreen);
            endScreen.feedbackListenerHolder.callback = callAgainClicks;
            endScreen.endScreenViews = endScreenViews;
            endScreen.callAgainStub.getView().setOnTouchListener((View.OnTouchListener)endScreen.touchListener);
            endScreen.touchListener.callback = feedbackClicks;
            final CallEndScreen callEndScreen = endScreen;
            ElevationCompat.IMPL.update(callEndScreen.rootView);
            endScreen.callAgainStub.getView().setBackground(endScreen.background);
        }
        return endScreen.endScreenViews;
    }

    public static void showEndTitle(CallEndScreen endScreen, VideoCallAudience audience, String title) {
        final CallEndViews endScreenViews = getEndScreenViews(endScreen);
        ImageView avatarFacepile = endScreenViews.avatarFacepile;
        User userSession = endScreen.viewer;
        // A copy, so adding the viewer below leaves audience.participantIds unchanged.
        List participants = new ArrayList(Collections.unmodifiableList(audience.participantIds));
        // An audience with no participants hides the facepile, and no viewer avatar is added.
        if (participants.isEmpty()) {
            avatarFacepile.setVisibility(View.GONE);
        } else {
            Context context = avatarFacepile.getContext();
            Resources res = context.getResources();
            int s = res.getDimensionPixelSize(R.dimen.videocall_facepile_avatar_stroke);
            // The size is chosen from the count before the viewer is added, so one participant
            // gets the larger avatar even though two faces are drawn.
            int size = participants.size() == 1 ? res.getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge_plus) : res.getDimensionPixelSize(R.dimen.avatar_size_ridiculously_large);
            String userId = userSession.getId();
            // Puts the viewer first in the facepile.
            if (participants.size() > 0 && !userId.equals(participants.get(0))) {
                participants.add(0, userId);
            }
            avatarFacepile.setImageDrawable(AvatarStackDrawables.createAvatarStack(context, participants, size, false, Orientation.DIAGONAL, false, false, 0.7f, s, 2, null));
            avatarFacepile.setVisibility(View.VISIBLE);
        }
        // From here on the layout is reset to a titled state; callers change the subtitle,
        // facepile and controls after this returns.
        ViewAnimator.setViewsVisible(true, endScreen.callAgainStub.getView());
        endScreenViews.subtitleView.setVisibility(View.GONE);
        endScreenViews.titleView.setVisibility(View.VISIBLE);
        endScreenViews.titleView.setText(title);
        // Checking isInflated first leaves stubs that were never used alone.
        if (endScreenViews.feedbackControls.isInflated()) {
            endScreenViews.feedbackControls.getView().setVisibility(View.GONE);
        }
        if (endScreenViews.callAgainControls.isInflated()) {
            endScreenViews.callAgainControls.getView().setVisibility(View.GONE);
        }
    }

    public static MinimizedEndViews getMinimizedViews(CallEndScreen endScreen) {
        if (endScreen.minimizedViews == null) {
            endScreen.minimizedViews = new MinimizedEndViews(endScreen.minimizedStub.getView());
        }
        return endScreen.minimizedViews;
    }

    /**
     * Buttons are found and bound only while the feedback stub reports it is not inflated. The
     * close button is bound with true, and the two rating buttons with false.
     */
    public static void showFeedback(CallEndScreen endScreen) {
        final CallEndViews endScreenViews = getEndScreenViews(endScreen);
        if (!endScreenViews.feedbackControls.isInflated()) {
            endScreenViews.negativeButton = endScreenViews.feedbackControls.getView().findViewById(R.id.user_feedback_negative_button);
            endScreenViews.positiveButton = endScreenViews.feedbackControls.getView().findViewById(R.id.user_feedback_positive_button);
            endScreenViews.closeButton = endScreenViews.feedbackControls.getView().findViewById(R.id.user_feedback_close_button);
            endScreenViews.feedbackListener.bindButton(endScreenViews.negativeButton, false);
            endScreenViews.feedbackListener.bindButton(endScreenViews.positiveButton, false);
            endScreenViews.feedbackListener.bindButton(endScreenViews.closeButton, true);
        }
        endScreenViews.feedbackControls.getView().setVisibility(View.VISIBLE);
    }
}
