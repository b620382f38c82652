package app.ui;

// A view that holds a story's media and lets it be pinch-zoomed.
public interface ZoomableMediaParent extends ZoomContainer {
}
