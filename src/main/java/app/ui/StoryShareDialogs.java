/*
 * Builds a GET request whose perform step streams the response body for a story item's video or
 * image into a new file named from the current time, with an mp4 or jpg extension to match. When
 * addToGallery is set, the saved path is passed to the media scanner afterwards. The request's
 * result is the File written.
 */
package app.ui;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

// Requests that save a story item's photo or video to a file of the app's pictures folder; one for the gallery is also made known to it.
public final class StoryShareDialogs {
    private StoryShareDialogs() {
    }

    public static ApiRequest createSaveRequest(final Context context, final ReelItem item, final boolean addToGallery, String tag) {
        // The video URL is used only when the item is a video and its media has a video URL;
        // otherwise the image URL is fetched and the file is named as jpg.
        final boolean video = item.isVideo() && item.media != null && item.media.videoUrl != null;
        final String url = video ? item.media.videoUrl : item.getImageUrl(context);
        return new ApiRequest(HttpMethod.GET, url, Collections.<String, String>emptyMap(), null, CachePolicy.Undefined, tag) {
            @Override
            protected Object perform() throws Exception {
                File file = new File(FileNamer.create(context, System.currentTimeMillis(), video ? "mp4" : "jpg", addToGallery));
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // try-with-resources closes both streams, and finally disconnects even when a read
                // or write throws; the exception then leaves perform.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
                // The scan runs only after both streams have closed, so the scanner is given the
                // finished file.
                if (addToGallery) {
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                }
                return file;
            }
        };
    }
}
