package app.ui;

// Told about swipes over a media item.
public interface SwipeListener {
}
