/*
 * Retries after a live video fails to play. It first checks that the controller still shows this
 * holder's live broadcast, then asks for the broadcast's info, and ends, re-enters or reports a
 * playback error depending on the answer.
 */
package app.ui;

// Retries a live video that failed to play: the broadcast's info (live/<id>/info/) says whether it still runs.
public final class ReloadRunnable implements Runnable {
    public final LiveCobroadcastController controller;
    public final LiveReelHolder holder;

    public ReloadRunnable(LiveCobroadcastController controller, LiveReelHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public void run() {
        final LiveCobroadcastController controller = this.controller;
        // A retry that arrives after the live view has ended, or after another holder has taken
        // over, does nothing, so it never touches a different broadcast.
        if (!LiveCobroadcastController.isLiveActive(controller) || controller.hostFragment != this.holder) {
            return;
        }
        ApiRequest request = ApiRequestFactory.createBroadcastRequest(controller.session, controller.broadcast.broadcastId);
        request.callback = new RequestCallback<BroadcastInfoResponse>() {
            @Override
            public void onSuccess(BroadcastInfoResponse response) {
                // The live state is checked again because the answer arrives later; a response
                // without a broadcast is ignored.
                if (!LiveCobroadcastController.isLiveActive(controller) || response.broadcast == null) {
                    return;
                }
                // An ended status goes to the state tracker; any other status counts as the viewer
                // re-entering the live video.
                if (response.broadcast.status.isEnded()) {
                    controller.stateTracker.onNetworkState(response.broadcast.status);
                } else {
                    controller.onViewerReentered();
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failed info request is handled as a playback error.
                controller.onPlaybackError();
            }
        };
        controller.fragment.schedule(request);
    }
}
