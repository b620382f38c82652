package app.ui;

// How a product option's values are picked: from photos of the variants, or from a list of their names.
public enum VariantDisplayType {
    THUMBNAIL,
    TEXT
}
