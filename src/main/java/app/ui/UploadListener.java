package app.ui;

// Told how the upload of a pending story media goes.
public interface UploadListener {
    void notifyUploading(String itemId, ReelItem reel);
}
