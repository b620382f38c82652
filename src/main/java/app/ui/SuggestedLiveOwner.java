package app.ui;

// Whether suggested live videos are being fetched for an ended live, so only one fetch runs at a time.
public final class SuggestedLiveOwner {
    public boolean loading;
}
