package app.ui;

// How a landscape sponsored story is laid out: the screen, the media's height and whether its text overlay is expanded.
public final class ReelLayoutState {
    public SponsoredTextHolder holder;
    public int contentHeight;
    public int screenHeight;
    public int screenWidth;
    public int height;
    public boolean fullscreen = true;
    public boolean expanded;
}
