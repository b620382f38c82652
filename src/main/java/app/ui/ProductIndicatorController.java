package app.ui;

// Remembers how the product tags indicator of a row is showing.
public final class ProductIndicatorController {
    public IndicatorDisplayMode displayMode = IndicatorDisplayMode.ICON;
}
