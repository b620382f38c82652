package app.ui;

// Posted when an asset is being previewed; leaving the picker for it keeps the search query.
public final class AssetPreviewedEvent implements Event {
    public final AssetItem asset;

    public AssetPreviewedEvent(AssetItem asset) {
        this.asset = asset;
    }
}
