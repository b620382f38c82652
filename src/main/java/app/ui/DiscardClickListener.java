package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** Discards the screen's pending work by leaving it. */
public final class DiscardClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object[] hosts;

    public DiscardClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
        // A feed post that failed to upload: it is dropped from the uploads, and the feed drops its row.
        if (this.hosts.length > 0 && this.hosts[0] instanceof PendingMediaHolder) {
            com.dalnera.pendingmedia.store.PendingMediaStore.getInstance().remove(((PendingMediaHolder) this.hosts[0]).media.pendingId);
            EventBus.INSTANCE.post(new PendingMediaEvent());
            return;
        }
        ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null);
    }
}
