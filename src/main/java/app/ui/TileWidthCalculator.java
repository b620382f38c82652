package app.ui;

import android.content.Context;

// An effect tile's width: the screen width shared among as many tiles as the tile's config shows at once.
public final class TileWidthCalculator {
    private TileWidthCalculator() {
    }

    public static int calculateWidth(Context context, TileConfig config) {
        return Math.round(context.getResources().getDisplayMetrics().widthPixels / config.tilesPerScreen);
    }
}
