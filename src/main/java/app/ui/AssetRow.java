package app.ui;

// One row of the asset grid: its assets (emoji or stickers) and how many columns it lays them in.
public final class AssetRow {
    public final AssetList assets;
    public final int columnCount;

    public AssetRow(AssetList assets, int columnCount) {
        this.assets = assets;
        this.columnCount = columnCount;
    }
}
