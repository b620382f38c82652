package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

/**
 * Shows a "Sent for approval" message.
 */
public final class PromoteApprovalTask implements Runnable {
    public final Context context;
    public final String message;

    /**
     * @param context The context used to load the title.
     * @param message The message to show.
     */
    public PromoteApprovalTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        final ActiveSessionHolder notifications = ActiveSessionHolder.get();

        final NotificationBuilder builder = new NotificationBuilder();
        builder.title = context.getString(R.string.promote_sent_for_approval);
        builder.message = message;
        builder.persistent = false;
        // The callback holds this task, so the context stays referenced until the notification is
        // done.
        builder.callback = new PromoteApprovalCallback(this);
        // The notification is non-persistent and is queued on the active session holder rather
        // than shown immediately.
        notifications.enqueue(builder.build());
    }
}
