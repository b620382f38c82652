/*
 * When the live menu opens during a co-broadcast, builds a two-item dialog whose labels reflect
 * the current comment and join-request settings. Clicks go to a settings listener that is given
 * the same host and labels.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class CommentOptionsCallback extends InviteListener {
    public final LiveHostPanel parent;

    public CommentOptionsCallback(LiveHostPanel parent) {
        this.parent = parent;
    }

    @Override
    public final void onMenuToggled(boolean closed) {
        // closed is false when the menu opens. Nothing is shown without a co-broadcast controller.
        if (!closed && this.parent.cobroadcastController != null) {
            CommentsToggleController ctrl = this.parent.cobroadcastController.commentsToggle;
            // The toggle controller is stored on the messenger before the dialog and its listener
            // are built.
            ctrl.messenger.toggleController = ctrl;
            LiveMenuHost liveMenuHost = ctrl.messenger;
            List<CharSequence> list = new ArrayList<>();
            // Item 0 is always comments and item 1 is join requests. Each label names the opposite
            // of the current state; for example, comments enabled gives disable_comments.
            list.add(ctrl.messenger.getString(ctrl.host.buttonsController.settings.commentsEnabled ? R.string.disable_comments : R.string.enable_comments));
            list.add(ctrl.messenger.getString(ctrl.host.isJoinRequestsActive() ? R.string.disable_requests_to_join : R.string.enable_requests_to_join));
            CharSequence[] listItems = list.toArray(new CharSequence[list.size()]);
            new DialogBuilder(liveMenuHost.activity).setItems(listItems, new SettingsItemClickListener(liveMenuHost, listItems)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        }
    }
}
