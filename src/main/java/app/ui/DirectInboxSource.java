package app.ui;

// The camera screen that shows the direct inbox badge; told when the camera is hidden by a swipe.
public interface DirectInboxSource {
    void onFacepileHidden();
}
