package app.ui;

import android.content.Context;

import java.io.File;

// Temporary files for the story camera's work in the app's cache: kind 0 a video, any other an image.
public final class FileStore {
    public static File tempFile(Context context, int kind) {
        File folder = new File(context.getCacheDir(), "story_temp");
        folder.mkdirs();
        return new File(folder, "temp_" + System.nanoTime() + (kind == 0 ? ".mp4" : ".jpg"));
    }
}
