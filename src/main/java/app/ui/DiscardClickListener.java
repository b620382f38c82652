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
        ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null);
    }
}
