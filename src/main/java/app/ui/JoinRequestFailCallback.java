/*
 * Handles a failed request to join a broadcast as a guest. The requesting flag is cleared in every
 * case. If the comments overlay is subscribed, a grey toast says the request failed to send, the
 * join request's pending mark is cleared and the comment list is refreshed. Performance trace
 * marks wrap the whole handler.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class JoinRequestFailCallback extends RequestCallback {
    public final LiveCobroadcastController host;
    public final JoinRequest request;

    public JoinRequestFailCallback(LiveCobroadcastController controller, JoinRequest joinRequest) {
        host = controller;
        request = joinRequest;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int i = PerfTracer.markStart(this, -2115792694);
        // The base failure handling runs before any of this callback's own state changes.
        super.onFail(apiError);
        host.requestingToJoin = false;
        LiveViewerOverlay overlay = host.commentPrompts;
        JoinRequest joinRequest = request;
        if (overlay.subscribed) {
            LiveCommentsView commentsView = overlay.overlayController;
            String string = commentsView.listener.getContext().getString(R.string.live_with_request_to_join_failed_to_send);
            ToastBuilder toastBuilder = new ToastBuilder();
            toastBuilder.backgroundColor = ColorResources.getColor(commentsView.listener.getContext(), R.color.grey_5);
            toastBuilder.text = string;
            SnackbarItem snackbarItem = toastBuilder.build();
            EventBus.instructionBus.post(new ToastEvent(snackbarItem));
            // The request stays pending when the overlay is not subscribed, since this line only
            // runs inside that branch.
            joinRequest.pending = false;
            commentsView.commentAdapter.refresh();
        }
        PerfTracer.markEnd(this, -2043314621, i);
    }
}
