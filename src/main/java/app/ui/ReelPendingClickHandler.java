package app.ui;

import android.view.View;

// Tapping a suggested live reel hands it, with its place in the row, to the row of suggestions.
public final class ReelPendingClickHandler extends ReelClickHandler {
    public final LiveUrlCallbackRow row;
    public final ReelModel reel;
    public final int position;

    public ReelPendingClickHandler(LiveUrlCallbackRow row, ReelModel reel, int position) {
        this.row = row;
        this.reel = reel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.row.onReelClicked(view, this.reel, this.position);
    }
}
