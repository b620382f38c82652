package app.ui;

import android.view.View;

// The share button of an archived reel item opens the viewer's archive share for the item.
public final class ArchiveShareClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelToolbarHolder holder;
    public final ReelItem item;

    public ArchiveShareClickListener(ReelInteractionListener callback, ReelToolbarHolder holder, ReelItem item) {
        this.callback = callback;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onArchiveShareTapped(this.item);
    }
}
