package app.ui;

// Holds the story viewer controller that a home feed row plays, as the story tray hands it on.
public final class ViewTypeHolder extends ViewerControllerHolder {
}
