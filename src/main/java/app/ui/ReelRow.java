package app.ui;

import java.util.List;

// One row of the live reels grid: the reels it shows and the whole list they come from.
public final class ReelRow {
    public final AssetList reels;
    public final List allReels;

    public ReelRow(AssetList reels, List allReels) {
        this.reels = reels;
        this.allReels = allReels;
    }
}
