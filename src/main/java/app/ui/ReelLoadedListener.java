package app.ui;

// Told when a reel the viewer asked the fetcher for has loaded, so the page showing it binds again.
public interface ReelLoadedListener {
    void onReelLoaded();
}
