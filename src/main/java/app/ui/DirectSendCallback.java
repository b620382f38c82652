/*
 * On a tap on the sent banner, opens the first target's thread through DirectThreadOpener from the
 * current activity.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.List;

// A tap on the "sent" banner of a share opens the conversation it went to.
public final class DirectSendCallback implements View.OnClickListener {
    private final DirectShareSentNotifier notifier;
    private final UserSession session;
    private final List sent;
    private final List recipients;

    public DirectSendCallback(DirectShareSentNotifier notifier, UserSession session, List sent, List recipients) {
        this.notifier = notifier;
        this.session = session;
        this.sent = sent;
        this.recipients = recipients;
    }

    @Override
    public void onClick(View view) {
        Activity activity = ActiveSessionHolder.getInstance().getActivity();
        // With no current activity or no target, the tap does nothing.
        if (activity == null || this.recipients.isEmpty()) {
            return;
        }
        // Only the first target is opened, and recipients must hold DirectShareTarget objects for
        // this cast.
        DirectShareTarget target = (DirectShareTarget) this.recipients.get(0);
        // A target without a thread key opens with a null thread id and only its recipients.
        new DirectThreadOpener(activity, this.session, "direct_share_sent_banner", new NamedAnalyticsModule("direct_share_sheet"))
                .setThreadId(target.threadKey == null ? null : target.threadKey.threadId).setRecipients(target.getRecipients()).send();
    }
}
