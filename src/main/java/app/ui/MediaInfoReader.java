/*
 * Returns a map of five video metadata values read from one file path, each under its own key.
 */
package app.ui;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

// Reads a captured video's duration, size, rotation and bitrate from its file.
public final class MediaInfoReader {
    public static Map<String, String> read(String filePath) {
        Map<String, String> info = new HashMap<>();
        // A new retriever is made on each call and released before the method returns.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // If the path cannot be opened, setDataSource throws; the finally block still releases
            // the retriever, and the exception reaches the caller.
            retriever.setDataSource(filePath);
            // extractMetadata returns null for a key the file lacks, so any of these map values
            // can be null.
            info.put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.put("width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.put("height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.put("rotation", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            info.put("bitrate", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
        // The values stay strings as the retriever gives them, for example a duration in
        // milliseconds such as 15000.
        return info;
    }
}
