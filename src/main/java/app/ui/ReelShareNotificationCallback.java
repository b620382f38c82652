package app.ui;

import android.view.View;

// A tap on the notice of a story item's share: when it went to Direct recipients, their inbox opens.
public final class ReelShareNotificationCallback implements View.OnClickListener {
    public final ReelShareNotifier notifier;

    public ReelShareNotificationCallback(ReelShareNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(View view) {
        if (this.notifier.recipients != null && !this.notifier.recipients.isEmpty()) {
            FacepileFactory.instance.openInbox(view.getContext(), this.notifier.fragment, this.notifier.fragment.userSession, "banner");
        }
    }
}
