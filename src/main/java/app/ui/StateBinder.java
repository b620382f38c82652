package app.ui;

// Puts a reel's toolbar into its uploading state (the retry of a failed post).
public interface StateBinder {
    void bindUploading();
}
