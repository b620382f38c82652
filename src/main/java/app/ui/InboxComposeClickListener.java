/*
 * Passes the tap straight to the fragment's inbox controller, which opens the new-message flow;
 * the tapped view is not read.
 */
package app.ui;

import android.view.View;

/** The inbox action bar's "+" starts a new message. */
public final class InboxComposeClickListener implements View.OnClickListener {
    public final DirectInboxFragment fragment;

    public InboxComposeClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.inboxController.openNewMessage();
    }
}
