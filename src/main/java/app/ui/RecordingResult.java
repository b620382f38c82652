package app.ui;

import android.graphics.Bitmap;

import java.io.File;

// Hears a preview's filtered recording when it is ready: the file (null for a single frame) and its frame.
public interface RecordingResult {
    void onResult(File output, Bitmap frame);
}
