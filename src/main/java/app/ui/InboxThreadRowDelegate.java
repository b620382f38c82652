package app.ui;

import com.dalnera.pendingmedia.model.PendingRecipient;

/** A tap on a thread row opens the conversation; a long press opens the thread's menu when one is set. */
public final class InboxThreadRowDelegate implements ThreadRowDelegate {
    public final DirectInboxController controller;
    public ThreadLongPressListener longPressListener;

    public InboxThreadRowDelegate(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onThreadClicked(DirectItem thread, int position) {
        DirectInboxController.openThread(this.controller, null, PendingRecipient.B(thread.getRecipients()), position, "inbox");
    }

    @Override
    public boolean onThreadLongClicked(DirectItem thread, int position) {
        return this.longPressListener != null && this.longPressListener.onThreadLongPressed(thread);
    }
}
