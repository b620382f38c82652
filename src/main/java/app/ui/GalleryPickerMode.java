package app.ui;

/** What the long-video upload gallery picks: the video to upload, or a photo for its cover. */
public enum GalleryPickerMode {
    PICK_UPLOAD_VIDEO,
    PICK_COVER_PHOTO
}
