package app.ui;

// Where the media of a direct message is in its upload.
public enum MediaUploadStatus {
    UNSET,
    READY_TO_UPLOAD,
    UPLOADING,
    UPLOADED,
    UPLOAD_FAILED,
    WILL_NOT_UPLOAD
}
