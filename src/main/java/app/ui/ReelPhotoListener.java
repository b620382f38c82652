package app.ui;

// Told by the photo timer when a photo's duration is set and when its time is up.
public interface ReelPhotoListener {
    void updatePhotoDuration(Object item);

    void onPhotoTimerComplete(ReelItem item);
}
