package app.ui;

// The place feed screen's side of its action bar header.
public interface LocationFeedItem {
}
