package app.ui;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Temporary files for media that is re-encoded before sharing. */
public final class MediaColors {
    private MediaColors() {
    }

    public static File createTempFile(Context context) {
        try {
            return File.createTempFile("media_", ".tmp", context.getCacheDir());
        } catch (IOException e) {
            return new File(context.getCacheDir(), "media_" + System.nanoTime() + ".tmp");
        }
    }
}
