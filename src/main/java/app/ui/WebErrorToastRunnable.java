/*
 * When run, shows a short web-error toast using the activity of the host's fragment; the host is
 * held from construction.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class WebErrorToastRunnable implements Runnable {
    public final WebErrorToastHost task;

    public WebErrorToastRunnable(WebErrorToastHost host) {
        this.task = host;
    }

    @Override
    public final void run() {
        // The host fragment must still have an activity.
        Toast.makeText(this.task.fragment.getActivity(), R.string.web_error, Toast.LENGTH_SHORT).show();
    }
}
