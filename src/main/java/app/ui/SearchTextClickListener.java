package app.ui;

import android.view.View;

/** The channel browser's search field: reveals the channel search. */
public final class SearchTextClickListener implements ClickListener {
    private final ChannelBrowserController controller;

    public SearchTextClickListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.controller.viewerFragment != null) {
            this.controller.viewerFragment.onSearchRevealed();
        }
    }
}
