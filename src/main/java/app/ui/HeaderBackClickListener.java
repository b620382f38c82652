/*
 * Forwards a tap on the header's back view to its HeaderListener's onHeaderBackClicked, which does
 * nothing unless overridden.
 */
package app.ui;

import android.view.View;

// The back control of a feed header.
public final class HeaderBackClickListener implements View.OnClickListener {
    private final HeaderListener listener;

    public HeaderBackClickListener(HeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onHeaderBackClicked();
    }
}
