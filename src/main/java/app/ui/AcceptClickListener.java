/*
 * Logs the accept action, then hands the held thread ids, session and callback to
 * DirectRequestActions to accept them.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.Collection;

// Confirmed: the message requests are accepted.
public final class AcceptClickListener implements DialogInterface.OnClickListener {
    public final AnalyticsModule source;
    public final int pendingCount;
    public final Collection threadIds;
    public final UserSession session;
    public final PermissionCallback callback;

    public AcceptClickListener(AnalyticsModule source, int pendingCount, Collection threadIds, UserSession session, PermissionCallback callback) {
        this.source = source;
        this.pendingCount = pendingCount;
        this.threadIds = threadIds;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The event name follows the thread count: exactly one id logs the single allow name,
        // while zero or several log the multiple one.
        DirectAnalytics.logAction(this.source, this.threadIds.size() == 1 ? "direct_requests_allow_button" : "direct_requests_allow_multiple_button");
        DirectRequestActions.acceptThreads(this.session, this.threadIds, this.callback);
    }
}
