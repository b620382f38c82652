package X;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.ui.ContextHelper;

/** Closes the screen that a close button belongs to. */
public final class CloseButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object[] hosts;

    public CloseButtonClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
        if (!ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null)) {
            // A controller inside a screen (the camera's) closes the screen its button is in.
            Activity activity = ContextHelper.findContextOfType(view.getContext(), Activity.class);
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null);
    }
}
