package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;

/** Closes the screen that a done button belongs to. */
public final class DoneClickListener implements ClickListener, DialogInterface.OnClickListener {
    public final Object[] hosts;

    public DoneClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
        Object host = this.hosts.length > 0 ? this.hosts[0] : null;
        if (host instanceof Fragment && ((Fragment) host).getActivity() != null) {
            ((Fragment) host).getActivity().onBackPressed();
        } else if (host instanceof Activity) {
            ((Activity) host).onBackPressed();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Object host = this.hosts.length > 0 ? this.hosts[0] : null;
        if (host instanceof Fragment && ((Fragment) host).getActivity() != null) {
            ((Fragment) host).getActivity().onBackPressed();
        } else if (host instanceof Activity) {
            ((Activity) host).onBackPressed();
        }
    }
}
