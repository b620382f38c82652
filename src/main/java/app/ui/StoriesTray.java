package app.ui;

// A stories tray of the feed: whether it is hidden and whether its reels are ready to show.
public final class StoriesTray extends Tray {
    public boolean hidden;
    public boolean ready;
}
