package app.ui;

// The viewer's answer to an invitation to go live with the host: accepted, the viewer's live page turns to the
// co-broadcast; either way the answer is logged.
public final class InviteAcceptCallback {
    public final LiveCobroadcastController controller;

    public InviteAcceptCallback(LiveCobroadcastController controller) {
        this.controller = controller;
    }

    public void onAnswered(InvitePresenter presenter, boolean accepted) {
        InviteAnalytics.event(presenter.analytics, accepted ? LiveAnalyticsEvent.INVITE_ACCEPTED : LiveAnalyticsEvent.INVITE_DECLINED).log();
        if (accepted && LiveCobroadcastController.isLiveActive(this.controller)) {
            ViewerStateMachine tracker = this.controller.stateTracker;
            tracker.cobroadcastActive = true;
            ViewerStateMachine.updateState(tracker);
        }
    }
}
