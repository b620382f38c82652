/*
 * Opens the video once in a MediaMetadataRetriever and reads its duration. seekTo records the
 * position and, if the video opened, shows the nearest sync frame. startExtraction takes the frame
 * at that position, scales it, writes it as a cache-directory JPEG and hands the file, or null, to
 * the fragment. release frees the retriever after the base class.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dalnera.igtv.uploadflow.IGTVVideoCoverPickerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// The cover frame picker's video: shows the frame at each scrubbed position, and extracts the chosen one to a file.
public final class CoverFramePresenter extends ScrubPresenter {
    private final IGTVVideoCoverPickerFragment fragment;
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    public int durationMs;

    public CoverFramePresenter(IGTVVideoCoverPickerFragment fragment, String path) {
        this.fragment = fragment;
        try {
            this.retriever.setDataSource(path);
            String duration = this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Missing duration metadata leaves durationMs at 0. A failure to open the file or
            // parse the duration is caught and leaves isPrepared false, so seekTo then only
            // records positions.
            this.durationMs = duration != null ? Integer.parseInt(duration) : 0;
            this.isPrepared = true;
        } catch (RuntimeException e) {
            this.isPrepared = false;
        }
    }

    @Override
    public void seekTo(int positionMs) {
        this.position = positionMs;
        if (this.isPrepared) {
            // Positions are in milliseconds, while the retriever takes microseconds, hence the
            // factor 1000.
            this.fragment.frameView.setImageBitmap(this.retriever.getFrameAtTime(positionMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
        }
    }

    // The frame at the position, scaled and written as a JPEG of the extractor's quality; none if the video gives none.
    public void startExtraction() {
        CoverFrameExtractor extractor = this.fragment.coverFrameExtractor;
        extractor.extractionRequested = false;
        this.pendingExtraction = false;
        Bitmap frame = this.retriever.getFrameAtTime(this.position * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        File file = null;
        if (frame != null) {
            // Each side is rounded and kept at least 1 pixel; for example, a 1920×1080 frame at
            // scale 0.5 becomes 960×540.
            Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * extractor.frameScale)), Math.max(1, Math.round(frame.getHeight() * extractor.frameScale)), true);
            file = new File(this.fragment.getContext().getCacheDir(), "igtv_cover_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // frameQuality 1 maps to JPEG quality 100, and 0.8 maps to 80.
                scaled.compress(Bitmap.CompressFormat.JPEG, Math.round(extractor.frameQuality * 100), out);
            } catch (IOException e) {
                // If the write fails, the fragment receives null instead of the file.
                file = null;
            }
        }
        this.fragment.onCoverFrameExtracted(file);
    }

    @Override
    public void release() {
        super.release();
        try {
            this.retriever.release();
        } catch (Exception e) {
            // Nothing was opened.
        }
    }
}
