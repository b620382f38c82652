package app.ui;

// Holds the reel viewer controller that a feed row is playing, if any.
public class ViewerControllerHolder {
    public ReelViewerController controller;
}
