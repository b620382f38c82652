package app.ui;

// Where a menu row stands in its group (first, last, both when alone), and whether its title is centered.
public final class MenuRowPosition {
    public final boolean top;
    public final boolean bottom;
    public final boolean centered;

    public MenuRowPosition(boolean top, boolean bottom, boolean centered) {
        this.top = top;
        this.bottom = bottom;
        this.centered = centered;
    }
}
