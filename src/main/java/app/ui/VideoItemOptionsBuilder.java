package app.ui;

// What a featured explore video cell is to show, gathered before its VideoItemViewModel is made.
public final class VideoItemOptionsBuilder {
    public boolean hideOverlay;
    public boolean showCaption;
    public String headerText;
    public String subheaderText;
    public String username;
    public int iconRes;
    public int iconColor;
}
