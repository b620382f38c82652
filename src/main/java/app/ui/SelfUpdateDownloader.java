/*
 * Streams the build's download URL into a file named after its build number.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a newer build into the app's files; null when it can't. */
public final class SelfUpdateDownloader {
    private SelfUpdateDownloader() {
    }

    public static File download(Context context, UserSession session, OxygenBuild build, String tag) {
        // Because the name depends only on the build number, a second download of the same build
        // writes over the same file.
        File file = new File(context.getFilesDir(), "self_update_" + build.buildNumber + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(build.downloadUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                FileUtils.copy(in, file);
            } finally {
                // The connection is closed whether or not the copy succeeds.
                connection.disconnect();
            }
            return file;
        } catch (IOException | UncheckedIOException e) {
            // A partly written file is removed, so a failed download leaves no file behind.
            file.delete();
            return null;
        }
    }
}
