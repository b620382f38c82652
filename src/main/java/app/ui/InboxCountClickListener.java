/*
 * Forwards the tap to an InboxHeaderActionListener's onInboxCountClicked, whichever view was
 * tapped.
 */
package app.ui;

import android.view.View;

/** A tap on the inbox header's count. */
public final class InboxCountClickListener implements View.OnClickListener {
    public final InboxHeaderActionListener listener;

    public InboxCountClickListener(InboxHeaderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onInboxCountClicked();
    }
}
