package app.ui;

// What a visual message row hears of the pending upload it shows: the upload started, finished, or its media is ready.
public interface MessageRowListener {
    void onUploadStarted();

    void onUploadFinished();

    void onMediaReady();
}
