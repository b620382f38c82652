package app.ui;

// How the home feed shows a long-video tray row: its title, background colour and whether title, border and see-all show.
public final class IgtvTray {
    public final String title;
    public final int backgroundColor;
    public final boolean showTitle;
    public final boolean showBorder;
    public final boolean showSeeAll;

    public IgtvTray(String title, int backgroundColor, boolean showTitle, boolean showBorder, boolean showSeeAll) {
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.showTitle = showTitle;
        this.showBorder = showBorder;
        this.showSeeAll = showSeeAll;
    }
}
