/*
 * Notification action that sends reply text. It converts the CharSequence to a String, sends it to
 * the thread through the session's DirectMessageSender, refreshes that thread's notification and
 * then shows the "sending" status.
 */
package app.ui;

import com.dalnera.direct.notifications.DirectNotificationActionService;
import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

/**
 * Notification action that sends a text reply to a thread.
 */
public final class SendReplyRunnable implements Runnable {

    /** Notification action service. */
    public final DirectNotificationActionService service;

    /** Text content. */
    public final CharSequence text;

    /** Thread key reference. */
    public final DirectThreadKey threadKey;

    /** User session reference. */
    public final UserSession viewer;

    public SendReplyRunnable(DirectNotificationActionService service,
            UserSession userSession,
            DirectThreadKey threadKey,
            CharSequence text) {
        this.service = service;
        this.viewer = userSession;
        this.threadKey = threadKey;
        this.text = text;
    }

    @Override
    public final void run() {
        DirectMessageSender sender = DirectMessageSender.getInstance(viewer);
        DirectThreadKey threadKey = this.threadKey;
        // A String carries no spans, so any styling in the typed reply is dropped before sending.
        String textStr = text.toString();
        sender.sendText(threadKey, textStr);
        // The notification is refreshed only after the send call has been made.
        DirectNotificationActionService.updateNotification(service, viewer, threadKey);
        DirectNotificationActionService.showStatus(service, R.string.sending);
    }
}
