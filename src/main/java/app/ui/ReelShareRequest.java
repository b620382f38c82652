/*
 * Names the cache file from the media id, with .mp4 for video or .jpg otherwise, and returns it at
 * once when it is non-empty and no refresh is asked for. Otherwise it downloads the source URL
 * into a .part file, which is then moved over the final name.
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

/**
 * Fetches a story item's photo or video into the app's cache and gives the file; a file already fetched is reused
 * unless a refresh is asked for.
 */
public final class ReelShareRequest implements Callable<File> {
    public final ReelShareSource source;
    public final Context context;
    public final boolean refresh;

    public ReelShareRequest(ReelShareSource source, Context context, boolean refresh) {
        this.source = source;
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public File call() throws Exception {
        File file = new File(this.context.getCacheDir(), "reel_share_" + this.source.media.getMediaId() + (this.source.isVideo() ? ".mp4" : ".jpg"));
        // A missing file has length 0, so it always falls through to the download.
        if (file.length() > 0 && !this.refresh) {
            return file;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(this.source.getUrl()).openConnection();
        File part = new File(file.getPath() + ".part");
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // After a move the part file no longer exists; after a failed copy this removes the
            // partial data, and an earlier complete file stays untouched.
            part.delete();
            connection.disconnect();
        }
        return file;
    }
}
