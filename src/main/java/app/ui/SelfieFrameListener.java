package app.ui;

import android.graphics.Bitmap;

/** Told of each frame of the selfie camera's preview, as it passes on. */
public interface SelfieFrameListener {
    void onFrame(Bitmap frame);
}
