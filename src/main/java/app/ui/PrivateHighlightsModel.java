package app.ui;

/** A row of the private highlights grid: up to three highlights (ReelModel). */
public final class PrivateHighlightsModel {
    public final AssetList assets;

    public PrivateHighlightsModel(AssetList assets) {
        this.assets = assets;
    }
}
