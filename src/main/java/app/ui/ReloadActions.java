package app.ui;

// What a feed does when the user asks to reload a post's image that was not downloaded.
public interface ReloadActions {
    void onReloadClicked(FeedItem item);
}
