package app.ui;

/** Hands the colour picked in a palette to the editor that owns it. */
public class PaletteDelegate {
    public final Object owner;
    public int selectedColor;

    public PaletteDelegate(Object owner) {
        this.owner = owner;
    }

    public void onColorSelected(int color) {
        this.selectedColor = color;
    }
}
