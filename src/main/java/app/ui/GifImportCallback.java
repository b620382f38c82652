package app.ui;

import pl.droidsonroids.gif.GifDecoder;

// Told how the import of a GIF into a file goes: its progress, the file with its decoder, or the failure.
public interface GifImportCallback {
    void onGifProgress(String path, float progress);

    void onGifReady(String path, GifDecoder decoder, String changeId);

    void onGifFailed(String path);
}
