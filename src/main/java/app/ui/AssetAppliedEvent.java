package app.ui;

// Posted when a picked asset was applied to the story; leaving the picker for it keeps the search query.
public final class AssetAppliedEvent implements Event {
    public final AssetItem asset;

    public AssetAppliedEvent(AssetItem asset) {
        this.asset = asset;
    }
}
