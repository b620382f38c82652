package app.ui;

import com.dalnera.pendingmedia.model.PendingRecipient;

/** A tap on a thread row opens the conversation (or its unseen disappearing media); a long press opens the thread's menu; the call button starts or joins the thread's video call; the camera button replies with a photo or video. */
public final class InboxThreadRowDelegate implements ThreadRowDelegate {
    public final DirectInboxController controller;

    public InboxThreadRowDelegate(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onThreadClicked(DirectItem thread, int position) {
        // An unseen disappearing photo or video opens in its viewer instead of the conversation; a load given up ends
        // as the controller's current one.
        if (thread.getLatestUnseenVisualMessage() != null && this.controller.threadDelegate.isExpiringMedia(thread)) {
            this.controller.threadListCallback.onItemAction(thread, null, () -> this.controller.currentLoad = null);
            return;
        }
        DirectInboxController.openThread(this.controller, null, PendingRecipient.fromUsers(thread.getRecipients()), position, "inbox");
    }

    @Override
    public boolean onThreadLongClicked(DirectItem thread, int position) {
        return this.controller.threadListCallback.onItemLongPress(position, thread, null);
    }

    @Override
    public boolean onCallButtonClicked(DirectItem thread) {
        return this.controller.threadListCallback.onInboxIconClick(thread);
    }

    @Override
    public boolean onReplyButtonClicked(DirectItem thread, android.graphics.RectF bounds) {
        return this.controller.threadListCallback.onReplyRequested(thread, bounds);
    }
}
