package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** Closes the screen that a done button belongs to. */
public final class DoneClickListener implements ClickListener, DialogInterface.OnClickListener {
    public final Object[] hosts;

    public DoneClickListener(Object... hosts) {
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
