package app.ui;

import android.view.View;

// A tap on a grid tile unit: the feed's action handler opens the unit as an endless grid.
public final class InfiniteTileClickListener implements View.OnClickListener {
    private final FeedActionHandler actionHandler;
    private final TileUnitModel model;
    private final TileUnitState state;

    public InfiniteTileClickListener(FeedActionHandler actionHandler, TileUnitModel model, TileUnitState state) {
        this.actionHandler = actionHandler;
        this.model = model;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        if (this.actionHandler != null) {
            this.actionHandler.onTileUnitClicked(this.model, this.state, true);
        }
    }
}
