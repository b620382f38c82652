package app.ui;

// Told by the photo timer when a photo's duration is set and when its time is up.
public interface ReelPhotoListener {
    void updatePhotoDuration(Object item);

    void onPhotoTimerComplete(ReelItem item);

    void onItemUpdated(Object item);

    void onSliderProgress(Object item, float progress);

    void onPageSelected(Object item, int index);

    void onItemTapped(Object item, int index);

    void onReelPageChanged(Object item);

    void onReelSeen(Object item);

    void onReelViewed(Object item);

    void onItemVisibilityChanged(Object item, boolean isVisible, int indexInPost);
}
