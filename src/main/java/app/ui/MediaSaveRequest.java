/*
 * A Callable that downloads a Media's video, or otherwise its display image, over HTTP into a
 * newly named file and returns that file. Calling it does network I/O, which Android forbids on
 * the main thread.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/** Fetches a message's photo or video into a new file of the device's pictures and gives the file. */
public final class MediaSaveRequest implements Callable<File> {
    public final Context context;
    public final Media media;

    public MediaSaveRequest(Context context, Media media) {
        this.context = context;
        this.media = media;
    }

    @Override
    public File call() throws Exception {
        // A video with no videoUrl falls back to the display image and gets a jpg extension.
        boolean video = this.media.isVideo() && this.media.videoUrl != null;
        File file = new File(FileNamer.create(this.context, System.currentTimeMillis(), video ? "mp4" : "jpg", true));
        HttpURLConnection connection = (HttpURLConnection) new URL(video ? this.media.videoUrl : this.media.getDisplayUrl(this.context)).openConnection();
        // try-with-resources and finally close the stream and disconnect even when the copy
        // throws. The exception then reaches the caller of call().
        try (InputStream in = connection.getInputStream()) {
            // REPLACE_EXISTING overwrites any file that already has the generated name.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            connection.disconnect();
        }
        return file;
    }
}
