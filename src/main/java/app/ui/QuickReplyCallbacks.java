package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

/** A quick reply picked in the sheet goes to the thread the sheet was opened from, and the sheet closes. */
public final class QuickReplyCallbacks {
    public final DirectQuickReplyFragment fragment;

    public QuickReplyCallbacks(DirectQuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    public void onQuickReplySelected(String reply) {
        QuickReplyArgs args = this.fragment.args;
        DirectMessageAnalytics.createEvent(this.fragment, "list_item_selected", args.origin, args.threadId, args.userId).send();
        if (args.threadId != null) {
            DirectMessageSender.getInstance(this.fragment.session).sendText(new DirectThreadKey(args.threadId), reply);
        }
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
