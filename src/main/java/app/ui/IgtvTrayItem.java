package app.ui;

// The long-video tray unit of the home feed: its title and the channel whose videos it lists.
public final class IgtvTrayItem {
    public String id;
    public String title;
    public HighlightTray channel;
}
