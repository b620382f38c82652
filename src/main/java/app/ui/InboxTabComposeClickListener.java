/*
 * A tap on the tab's compose button hands off to the inbox controller's openNewMessage; the tapped
 * view itself is not read.
 */
package app.ui;

import android.view.View;

/** The inbox tab's "+" starts a new message. */
public final class InboxTabComposeClickListener implements View.OnClickListener {
    public final DirectInboxTabFragment fragment;

    public InboxTabComposeClickListener(DirectInboxTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.inboxController.openNewMessage();
    }
}
