package app.ui;

// Posted when an asset was picked and placed; leaving the picker for it keeps the search query.
public final class AssetSelectedEvent implements Event {
    public final AssetItem asset;

    public AssetSelectedEvent(AssetItem asset) {
        this.asset = asset;
    }
}
