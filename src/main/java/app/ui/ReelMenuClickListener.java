/*
 * On any click it passes the stored group and item to the callback's showItemOptions; the clicked
 * view is not read.
 */
package app.ui;

import android.view.View;

// The menu button of a reel's toolbar shows the item's options.
public final class ReelMenuClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelGroup group;
    public final ReelItem item;

    public ReelMenuClickListener(ReelInteractionListener callback, ReelGroup group, ReelItem item) {
        this.callback = callback;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.showItemOptions(this.group, this.item);
    }
}
