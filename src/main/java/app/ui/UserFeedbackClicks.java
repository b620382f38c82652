package app.ui;

import android.view.View;

// A tap on the end screen itself closes it, unless it waits for an answer: the call-again or survey buttons.
public final class UserFeedbackClicks {
    public final CallEndScreen screen;

    public UserFeedbackClicks(CallEndScreen screen) {
        this.screen = screen;
    }

    public void onTap() {
        CallEndViews views = this.screen.endScreenViews;
        boolean waiting = views != null && ((views.callAgainControls.isInflated() && views.callAgainControls.getView().getVisibility() == View.VISIBLE)
                || (views.feedbackControls.isInflated() && views.feedbackControls.getView().getVisibility() == View.VISIBLE));
        if (!waiting && this.screen.callController != null) {
            this.screen.callController.router.dispatch(EndScreenAction.END_SCREEN_DISMISS);
        }
    }
}
