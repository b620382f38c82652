package app.ui;

/** PaletteDelegate. */
public class PaletteDelegate {
}
