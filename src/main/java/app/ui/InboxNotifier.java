/*
 * Keeps one notifier per session, created on first request and stored among the session's
 * services. start marks the inbox as showing and cancels the posted direct notification; stop only
 * clears the flag and cancels nothing.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Context;

/** Per account: while the inbox shows, the direct notifications it would repeat are cleared. */
public final class InboxNotifier {
    public final UserSession session;
    public boolean showing;

    private InboxNotifier(UserSession session) {
        this.session = session;
    }

    /**
     * Synchronized on the class, so two callers can't each create and store a notifier for one
     * session.
     */
    public static synchronized InboxNotifier getInstance(UserSession session) {
        InboxNotifier notifier = session.getService(InboxNotifier.class);
        if (notifier == null) {
            notifier = new InboxNotifier(session);
            session.putService(InboxNotifier.class, notifier);
        }
        return notifier;
    }

    public void start(Context context) {
        this.showing = true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Cancels only the notification posted under this tag with id 0.
            manager.cancel("direct_v2_message", 0);
        }
    }

    public void stop() {
        this.showing = false;
    }
}
