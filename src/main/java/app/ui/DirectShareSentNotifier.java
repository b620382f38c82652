/*
 * Queues an in-app notice after a direct share is sent, with a title naming the recipients and a
 * body built from the sender and recipients. Every share except a live viewer invite also gets a
 * send callback and, on the user's first reshare, a hint message.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

import java.util.List;

public final class DirectShareSentNotifier implements DirectShareListener {
    /**
     * The application context is kept so this notifier does not hold on to the caller's activity.
     */
    private final Context appContext;

    public DirectShareSentNotifier(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public final boolean isReelThread(DirectShareContext directShareContext) {
        // Returns false for every context, so this notifier claims no reel threads.
        return false;
    }

    @Override
    public final void onMessageSent(UserSession userSession, List list, DirectShareContext directShareContext) {
        DirectSendCallback directSendCallback;
        String string = null;
        List recipients = directShareContext.getRecipients();
        // Live viewer invites get no callback and never the first-share hint.
        if (directShareContext.messageType != MessageType.LIVE_VIEWER_INVITE) {
            directSendCallback = new DirectSendCallback(this, userSession, list, recipients);
            // The nux hint is shown only for the user's first reshare
            if (!ProfileSettings.forUser(userSession).prefs.getBoolean("direct_user_has_sent_reshare", false)) {
                string = appContext.getResources().getString(R.string.direct_sent_message_nux);
                // The flag is set in the same step the hint is picked, so later sends find it true
                // and skip the hint; apply() writes it in the background.
                ProfileSettings.forUser(userSession).prefs.edit().putBoolean("direct_user_has_sent_reshare", true).apply();
            }
        } else {
            directSendCallback = null;
        }
        ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.getInstance();
        NotificationBuilder notificationBuilder = new NotificationBuilder();
        notificationBuilder.title = appContext.getResources().getString(R.string.direct_sent, ShareTargetUtils.getTargetNames(recipients));
        notificationBuilder.body = ShareTargetUtils.getShareTargetTitle(userSession.getUser(), recipients);
        notificationBuilder.nuxMessage = string;
        notificationBuilder.callback = directSendCallback;
        // The built notification is queued on the active session holder, not shown directly.
        activeSessionHolder.enqueue(notificationBuilder.build());
    }
}
