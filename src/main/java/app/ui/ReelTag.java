package app.ui;

import android.view.View;

// The cells of a built row of the live reels grid, kept on the row's view.
public final class ReelTag {
    public final View rowView;
    public final LiveReelViewHolder[] holders;

    public ReelTag(View rowView, int columns) {
        this.rowView = rowView;
        this.holders = new LiveReelViewHolder[columns];
    }
}
