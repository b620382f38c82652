package app.ui;

// Which dividers a section header row draws: above it, below it.
public final class DividerBinder {
    public boolean top;
    public boolean bottom;

    public final void configure(boolean top, boolean bottom) {
        this.top = top;
        this.bottom = bottom;
    }
}
