package app.ui;

import java.util.List;

// One row of the story archive grid: its cells' models and the whole list they are taken from.
public final class ReelModelBundle {
    public final AssetList assets;
    public final List items;

    public ReelModelBundle(AssetList assets, List items) {
        this.assets = assets;
        this.items = items;
    }
}
