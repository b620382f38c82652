package app.ui;

// A view that a media item's overlay controller shows and hides.
public interface OverlayView {
}
