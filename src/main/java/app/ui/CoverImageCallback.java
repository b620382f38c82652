package app.ui;

// The screen that offers cover choices: told when the user picks one of the posts or the camera roll.
public interface CoverImageCallback {
    void onCoverSelected(Media media);

    void onCameraRollSelected();
}
