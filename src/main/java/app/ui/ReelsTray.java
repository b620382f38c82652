package app.ui;

// The stories tray of the feed: keeps the carousel state of each post it shows.
public final class ReelsTray {
    public final ViewModelCache stateStore = new ViewModelCache();
}
