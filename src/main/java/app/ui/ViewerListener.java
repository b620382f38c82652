package app.ui;

// Told when the like state of an IGTV item changes.
public interface ViewerListener {
    void onLikeChanged(boolean liked, boolean showAnimation);
}
