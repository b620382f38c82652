package app.ui;

// How the tiles of a product page's carousel are drawn.
public enum ProductTileStyle {
    STANDARD
}
