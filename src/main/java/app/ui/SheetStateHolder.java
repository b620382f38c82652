package app.ui;

// Whether the asset picker sheet is open, for the screen that holds it.
public final class SheetStateHolder {
    public boolean assetPickerOpen;
}
