package app.ui;

// A list screen that restores its scroll position and hears the back press.
public interface FeedRefreshable {
    boolean onBackPressed(ContentLoadable loadable);

    void restoreScrollPosition();
}
