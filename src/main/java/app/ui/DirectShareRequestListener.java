/*
 * Reacts to the outcome of a share request made from the share sheet held by the host. Success
 * closes the sheet and failure shows a short error toast, but either only while the sheet's
 * fragment is resumed.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class DirectShareRequestListener implements ShareRequestCallback {
    public final ShareRequestHost host;

    public DirectShareRequestListener(
            ShareRequestHost requestHost) {
        host = requestHost;
    }

    @Override
    public final void onRequestSucceeded() {
        // A paused or stopped sheet is left untouched, so an outcome that arrives late is ignored.
        if (host.fragment.isResumed()) {
            DirectShareSheetFragment.handleRequestSuccess(host.fragment);
        }
    }

    @Override
    public final void onRequestFailed() {
        if (host.fragment.isResumed()) {
            Toast.makeText(
                    host.fragment.getContext(),
                    R.string.request_error,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
