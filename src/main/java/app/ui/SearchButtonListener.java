/*
 * On a tap, hands on to the controller's viewer fragment; when there is none, the tap does
 * nothing.
 */
package app.ui;

import android.view.View;

/** The channel browser's search button: reveals the channel search. */
public final class SearchButtonListener implements ClickListener {
    private final ChannelBrowserController controller;

    public SearchButtonListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // viewerFragment is read on each tap, so a fragment set after this listener was made is
        // still reached.
        if (this.controller.viewerFragment != null) {
            this.controller.viewerFragment.onSearchRevealed();
        }
    }
}
