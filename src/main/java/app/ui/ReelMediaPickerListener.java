package app.ui;

// Told of the media picked in the share sheet from the story viewer, before upload and after.
public interface ReelMediaPickerListener {
    void onSharePreUpload(MediaItem item);

    void onShareSheetResult(MediaItem mediaItem);

    void onMediaItemUpdated(MediaItem mediaItem);
}
