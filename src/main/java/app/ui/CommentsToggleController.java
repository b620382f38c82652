/*
 * Applies the results of comment requests (disable, enable, end, update) to a live host panel. On
 * success it updates the panel's buttons or its join-request state, and on failure it shows a
 * string resource through the menu host. The constructor stores itself in the toggle host, so that
 * host can call these result methods afterwards. The session field is not assigned here.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class CommentsToggleController {
    public final LiveMenuHost messenger;
    public final CommentToggleHost listener;
    public final LiveHostPanel host;
    public BroadcastController session;

    public CommentsToggleController(LiveMenuHost menuHost, LiveHostPanel panel, CommentToggleHost toggleHost) {
        this.messenger = menuHost;
        this.listener = toggleHost;
        host = panel;
        // The toggle host keeps this back-reference from the moment this controller is built.
        listener.toggleController = this;
    }

    public final void onDisableResult(boolean success) {
        if (success) {
            host.buttonsController.setCommentsDisabled(true);
        } else {
            messenger.showMessage(R.string.unable_to_disable_comments);
        }
    }

    public final void onEndResult(boolean success) {
        if (success) {
            LiveHostPanel panel = this.host;
            CommentPinListener pinListener = panel.joinRequests;
            // joinRequests is created only when the panel's flag check passes, so without it a
            // successful end does nothing. The cast below throws ClassCastException unless
            // chatManager is actually a LiveCommentsView.
            if (pinListener != null) {
                pinListener.reset();
                ((LiveCommentsView) panel.chatManager).commentAdapter.reload();
                if (panel.newRequestsBadge != null) {
                    // GONE, so the badge also stops taking up layout space.
                    panel.newRequestsBadge.setVisibility(View.GONE);
                }
            }
        } else {
            messenger.showMessage(R.string.error);
        }
    }

    public final void onEnableResult(boolean success) {
        if (success) {
            this.host.buttonsController.setCommentsDisabled(false);
        } else {
            this.messenger.showMessage(R.string.unable_to_enable_comments);
        }
    }

    public final void onUpdateResult(boolean success) {
        if (success) {
            LiveHostPanel panel = this.host;
            CommentPinListener pinListener = panel.joinRequests;
            // Reloads the join requests for the panel's current liveId, if the panel has a
            // join-request listener.
            if (pinListener != null) {
                pinListener.load(panel.liveId);
            }
        } else {
            this.messenger.showMessage(R.string.error);
        }
    }
}
