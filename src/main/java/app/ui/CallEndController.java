/*
 * Decides what the end-of-call screen shows and for how long. finishCall or showEndState take a
 * reason and store it with the animated flag. In minimized mode they toggle the small end views;
 * otherwise they pick one full-screen layout per reason through CallEndScreen's static helpers.
 * Each path yields an end-screen type that is logged to the waterfall. Unless the no-answer path
 * cancels it, dismissRunnable is posted on the handler after a delay. The ended flag marks the
 * screen as shown until hideEndScreen clears it, while minimized and session are public fields
 * this class only reads.
 */
package app.ui;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.dalnera.model.videocall.VideoCallAudience;
import com.dalnera.video.videocall.analytics.VideoCallWaterfall$EndScreenType;

import info.greensoft.igplus.R;

import java.util.concurrent.TimeUnit;

public final class CallEndController {
    /**
     * Equals 30000 ms, and is used as the auto-dismiss delay when notifyRecipients is true.
     */
    public static final long ANSWER_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L);

    public final CallEndScreen endScreen;
    
    public final CallStateMachine stateMachine;
    
    public final Handler handler;
    
    public final Runnable dismissRunnable;

    private final VideoCallAudience audience;

    private final CallWaterfallProvider waterfallProvider;

    /**
     * Set true at the end of showEndState and cleared by hideEndScreen.
     */
    public boolean ended;

    public boolean minimized;

    /**
     * Stays NO_LONGER_EXISTS until showEndState gets a non-null reason, so a call with null before
     * then shows the plain ended layout.
     */
    public CallEndReason endReason = CallEndReason.NO_LONGER_EXISTS;

    /**
     * Copied from notifyRecipients only when an explicit reason is given.
     */
    public boolean animated;

    /** The session of the call this screen ends, which gives the call's length. */
    public CallSession session;

    public CallEndController(VideoCallAudience audience, CallEndScreen endScreen, CallWaterfallProvider waterfallProvider, CallEvents callEvents, Runnable dismissRunnable, Handler handler) {
        this.audience = audience;
        this.endScreen = endScreen;
        this.waterfallProvider = waterfallProvider;
        this.handler = handler;
        this.dismissRunnable = dismissRunnable;
        // Created last, so every field above is already assigned when the state machine receives
        // this controller.
        this.stateMachine = new CallStateMachine(this, callEvents, endScreen, waterfallProvider);
    }

    /** Shows the end of the call for the given reason, with the call's length. */
    public static void finishCall(CallEndController controller, CallEndReason reason, boolean notifyRecipients) {
        // session must be set before this is called. startTime is subtracted from
        // SystemClock.elapsedRealtime(), so it must come from that same clock; for example, a
        // start of 10000 and a now of 75000 pass a length of 65000 ms.
        controller.showEndState(reason, SystemClock.elapsedRealtime() - controller.session.startTime, notifyRecipients);
    }

    /**
     * Hides both end layouts and clears ended; it does not remove a dismissRunnable already posted
     * on the handler.
     */
    public final void hideEndScreen() {
        this.endScreen.hideCallAgainControls();
        this.endScreen.hideMinimized();
        this.ended = false;
    }

    /**
     * Shows the end call state.
     *
     * If explicitEndReason is provided, it replaces the stored end reason.
     */
    public final void showEndState(CallEndReason explicitEndReason, long callDurationMillis, boolean notifyRecipients) {
        VideoCallWaterfall$EndScreenType screenType;
        // A null reason keeps the stored endReason and animated, so a repeat call redraws the last
        // reason.
        if (explicitEndReason != null) {
            this.endReason = explicitEndReason;
            this.animated = notifyRecipients;
        }
        // Example: notifyRecipients true waits 30000 ms before dismissing, and false waits 1400
        // ms.
        long dismissDelayMillis = notifyRecipients ? ANSWER_TIMEOUT_MILLIS : 1400L;
        // In minimized mode the reason is ignored, and notifyRecipients alone chooses between the
        // label and the icon.
        if (this.minimized) {
            this.endScreen.hideCallAgainControls();
            final MinimizedEndViews minimizedEndViews = CallEndScreen.getMinimizedViews(this.endScreen);
            if (notifyRecipients) {
                ViewAnimator.setViewsVisible(true, minimizedEndViews.labelView);
                ViewAnimator.setViewsHidden(false, minimizedEndViews.iconView);
            } else {
                ViewAnimator.setViewsVisible(true, minimizedEndViews.iconView);
                ViewAnimator.setViewsHidden(false, minimizedEndViews.labelView);
            }
            screenType = VideoCallWaterfall$EndScreenType.MINIMIZED;

        } else {
            this.endScreen.hideMinimized();
            // Every named case reaches showEndTitle, directly or through showEndedCall, which
            // resets title, subtitle, facepile and both control rows; the case then overrides what
            // its layout needs.
            switch (this.endReason) {
                case FAILED:
                    CallEndScreen.showEndTitle(this.endScreen, this.audience, this.endScreen.context.getString(R.string.videocall_failed));
                    screenType = VideoCallWaterfall$EndScreenType.CALL_FAILED;
                    break;
                case FULL:
                    String fullDescription = this.endScreen.context.getString(R.string.videocall_error_call_full_description);
                    CallEndScreen.showEndTitle(this.endScreen, this.audience, this.endScreen.context.getString(R.string.videocall_error_call_full));
                    // These lines must follow showEndTitle, which hides the subtitle and may show
                    // the facepile; here the subtitle carries the description and the facepile is
                    // hidden.
                    final CallEndViews fullViews = CallEndScreen.getEndScreenViews(this.endScreen);
                    fullViews.subtitleView.setText(fullDescription);
                    fullViews.subtitleView.setVisibility(View.VISIBLE);
                    fullViews.avatarFacepile.setVisibility(View.GONE);
                    screenType = VideoCallWaterfall$EndScreenType.CALL_FULL;
                    break;
                case LEFT:
                    // A length of 1000 ms or less leaves the subtitle empty, while 65000 ms is
                    // passed to DurationFormatter.
                    String subtitle = callDurationMillis > 1000 ? DurationFormatter.format(callDurationMillis) : "";
                    CallEndScreen.showEndTitle(this.endScreen, this.audience, this.endScreen.context.getString(R.string.videocall_left));
                    if (notifyRecipients) {
                        CallEndScreen.showFeedback(this.endScreen);
                    }
                    final CallEndViews leftViews = CallEndScreen.getEndScreenViews(this.endScreen);
                    leftViews.subtitleView.setText(subtitle);
                    leftViews.subtitleView.setVisibility(View.VISIBLE);
                    screenType = VideoCallWaterfall$EndScreenType.YOU_LEFT_CALL;
                    break;
                case NO_LONGER_EXISTS:
                    this.endScreen.showEndedCall(this.audience, notifyRecipients);
                    screenType = VideoCallWaterfall$EndScreenType.CALL_ENDED;
                    break;
                case TIMEOUT:
                    CallEndScreen.showEndTitle(this.endScreen, this.audience, this.audience.isGroup ? this.endScreen.context.getString(R.string.videocall_no_answer_group) : this.endScreen.context.getString(R.string.videocall_no_answer));
                    final CallEndViews timeoutViews = CallEndScreen.getEndScreenViews(this.endScreen);
                    // Buttons are looked up and bound only while the stub reports it is not
                    // inflated, so a later timeout reuses the already bound buttons.
                    if (!timeoutViews.callAgainControls.isInflated()) {
                        timeoutViews.cancelButton = timeoutViews.callAgainControls.getView().findViewById(R.id.cancel_button);
                        timeoutViews.callAgainButton = timeoutViews.callAgainControls.getView().findViewById(R.id.call_again_button);
                        timeoutViews.feedbackListener.bindButton(timeoutViews.cancelButton, true);
                        timeoutViews.feedbackListener.bindButton(timeoutViews.callAgainButton, true);
                    }
                    timeoutViews.callAgainControls.getView().setVisibility(View.VISIBLE);
                    // No automatic dismissal while the call-again controls are shown.
                    dismissDelayMillis = -1;
                    screenType = VideoCallWaterfall$EndScreenType.NO_ANSWER;
                    break;
                // A group gets a group message; otherwise the message is formatted with
                // audience.name.
                case RECIPIENT_INELIGIBLE:
                    String subtitle2 = this.audience.isGroup ? this.endScreen.context.getString(R.string.videocall_group_ineligible) : this.endScreen.context.getString(R.string.videocall_user_ineligible, this.audience.name);
                    // The title is null because the title view is hidden just below and the
                    // message goes in the subtitle instead.
                    CallEndScreen.showEndTitle(this.endScreen, this.audience, null);
                    final CallEndViews callEndViews = CallEndScreen.getEndScreenViews(this.endScreen);
                    callEndViews.subtitleView.setText(subtitle2);
                    callEndViews.subtitleView.setVisibility(View.VISIBLE);
                    callEndViews.titleView.setVisibility(View.GONE);
                    screenType = VideoCallWaterfall$EndScreenType.RECEIVER_INELIGIBLE;
                    break;
                case TOO_FEW_PARTICIPANTS:
                    this.endScreen.showEndedCall(this.audience, notifyRecipients);
                    screenType = VideoCallWaterfall$EndScreenType.LAST_ONE_LEFT;
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected call end reason: " + this.endReason);
            }
        }
        // A delay of zero or less posts nothing; only the TIMEOUT case sets -1.
        if (dismissDelayMillis > 0) {
            AnimationUtil.postDelayed(this.handler, this.dismissRunnable,
                    dismissDelayMillis, 2110318415);
        }
        // Both the flag and the log happen on every path that reaches here, minimized included.
        this.ended = true;
        this.waterfallProvider.getWaterfall().logEndScreen(screenType);
    }
}
