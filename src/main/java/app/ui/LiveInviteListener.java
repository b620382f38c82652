package app.ui;

// An invitation to go live with the host of the broadcast being watched reaches the viewer's controller.
public final class LiveInviteListener extends InviteListener implements EventListener {
    public final LiveCobroadcastController controller;
    public final String broadcastId;

    public LiveInviteListener(LiveCobroadcastController controller, String broadcastId) {
        this.controller = controller;
        this.broadcastId = broadcastId;
    }

    @Override
    public void onMenuToggled(boolean closed) {
    }

    @Override
    public void onEvent(Event event) {
        LiveInviteEvent invite = (LiveInviteEvent) event;
        if (invite.broadcast != null && this.broadcastId.equals(invite.broadcast.broadcastId)) {
            this.controller.onInviteReceived(invite);
        }
    }
}
