/*
 * Routes clicks on the call end screen to the screen's CallStateMachine. It matches the clicked
 * view by identity against the end-screen views, then dispatches an EndScreenAction, navigates, or
 * logs a survey answer.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class VideoCallEndScreenClicks implements ClickListener {
    public final CallEndScreen callScreen;

    public VideoCallEndScreenClicks(CallEndScreen callScreen) {
        this.callScreen = callScreen;
    }

    @Override
    public final void onClick(View clicked) {
        // All clicks are ignored while no call controller is attached.
        if (this.callScreen.callController != null) {
            if (clicked == this.callScreen.endScreenViews.callAgainButton) {
                CallStateMachine controller = this.callScreen.callController;
                // The call-again handler runs before navigating to the host's target.
                controller.callAgainHandler.run();
                controller.router.host.navigator.navigate(controller.router.host.target);
            } else if (clicked == this.callScreen.endScreenViews.cancelButton) {
                this.callScreen.callController.router.dispatch(EndScreenAction.TIMEOUT_SCREEN_CANCEL_BUTTON);
            } else if (clicked == this.callScreen.endScreenViews.closeButton) {
                this.callScreen.callController.router.dispatch(EndScreenAction.END_SCREEN_DISMISS);
            } else if (clicked == this.callScreen.endScreenViews.positiveButton) {
                CallStateMachine controller = this.callScreen.callController;
                CallEndScreen screen = controller.screen;
                ToastHelper.show(screen.context, screen.context.getString(R.string.thanks));
                controller.analytics.surveyLogger.log(SurveyQuestion.CALL_QUALITY, SurveyAnswer.GOOD);
                controller.router.dispatch(EndScreenAction.END_SCREEN_DISMISS);
            } else if (clicked == this.callScreen.endScreenViews.negativeButton) {
                CallStateMachine controller = this.callScreen.callController;
                CallEndScreen screen = controller.screen;
                ToastHelper.show(screen.context, screen.context.getString(R.string.thanks));
                controller.analytics.surveyLogger.log(SurveyQuestion.CALL_QUALITY, SurveyAnswer.POOR);
                controller.router.dispatch(EndScreenAction.END_SCREEN_DISMISS);
            }
        }
    }
}
