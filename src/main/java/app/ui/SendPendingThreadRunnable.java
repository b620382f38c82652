/*
 * Notification action for one thread. It sends a like to the thread through the session's
 * DirectMessageSender, refreshes that thread's notification and then shows the "sending" status,
 * in that order.
 */
package app.ui;

import com.dalnera.direct.notifications.DirectNotificationActionService;
import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

/**
 * Notification action that acts on a thread, then updates the notification.
 */
public final class SendPendingThreadRunnable implements Runnable {

    /** Notification action service. */
    public final DirectNotificationActionService service;

    /** Thread key reference. */
    public final DirectThreadKey threadKey;

    /** User session reference. */
    public final UserSession viewer;

    public SendPendingThreadRunnable(DirectNotificationActionService service,
            UserSession userSession,
            DirectThreadKey threadKey) {
        this.service = service;
        this.viewer = userSession;
        this.threadKey = threadKey;
    }

    @Override
    public final void run() {
        // The sender is looked up per session, so the like goes out as the viewer stored in this
        // runnable.
        DirectMessageSender sender = DirectMessageSender.getInstance(viewer);
        sender.likeThread(threadKey);
        DirectNotificationActionService.updateNotification(service, viewer, threadKey);
        DirectNotificationActionService.showStatus(service, R.string.sending);
    }
}
