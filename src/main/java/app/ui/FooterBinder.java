package app.ui;

// How a list's section header row shows: with the divider above it or not, and with its more button or not.
public final class FooterBinder {
    public boolean showTopDivider;
    public boolean showMoreButton;

    public void configure(boolean showTopDivider, boolean showMoreButton) {
        this.showTopDivider = showTopDivider;
        this.showMoreButton = showMoreButton;
    }
}
