package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// A tap on a share sheet's recipient row: picks or unpicks the recipient, logs it and remembers it as recent.
public final class ShareRecipientDelegate {
    public final DirectShareSheetFragment fragment;

    public ShareRecipientDelegate(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isPicked(DirectShareTarget target) {
        return this.fragment.pendingMediaStore != null && this.fragment.pendingMediaStore.contains(target);
    }

    public void onRecipientClicked(DirectShareTarget target) {
        boolean added = this.fragment.pendingMediaStore.toggle(target);
        DirectShareSheetFragment.onRecipientToggled(this.fragment, target, added);
        DirectShareRecipientsAdapter adapter = DirectShareSheetFragment.adapterFor(this.fragment);
        if (added) {
            adapter.recentTargets.add(target);
        }
        DirectShareSheetFragment.refreshRecipients(this.fragment);
    }
}
