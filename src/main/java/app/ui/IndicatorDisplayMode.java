package app.ui;

// How the product tags indicator over a photo shows: its icon alone, or the icon with its label.
public enum IndicatorDisplayMode {
    ICON,
    FULLTEXT
}
