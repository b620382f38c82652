/*
 * Runs all decoding on one background thread, so loads run one at a time in order, and posts
 * results back to the main thread. A draft's thumbnail reaches a DraftBindable only if that cell
 * still matches the draft. For a video, loadFrameTimes reads the duration and returns a time every
 * 0.25 s; the caller stores them with setFrameTimes, and requestFrames then extracts frames by
 * index, scales them and hands them to listener. cancelRequests raises a generation counter, so
 * frames queued or posted before it are dropped.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dalnera.common.gallery.Draft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

// Decodes a draft's thumbnail off the main thread, a frame for a video, and hands it to the cell that still shows that draft;
// for a video's filmstrip (made with its file), the times of its frames and the frames at them, to its listener.
public final class ThumbnailLoader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int sizePx;
    private String videoPath;
    private double[] frameTimes;
    // Raised by cancelRequests: a frame asked for before it is dropped.
    private final AtomicInteger generation = new AtomicInteger();
    public ThumbnailLoadListener listener;

    public ThumbnailLoader(int sizePx) {
        this.sizePx = sizePx;
    }

    /**
     * sizePx is 0 here; requestFrames sizes its frames from each request instead.
     */
    public ThumbnailLoader(String videoPath) {
        this(0);
        this.videoPath = videoPath;
    }

    public void setFrameTimes(double[] frameTimes) {
        this.frameTimes = frameTimes;
    }

    public void cancelRequests() {
        this.generation.incrementAndGet();
    }

    // The video's frame times, a quarter of a second apart, in seconds.
    public void loadFrameTimes(final FrameTimesListener timesListener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long durationMs = 0;
                try {
                    retriever.setDataSource(videoPath);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration comes as a string of milliseconds; missing or unreadable
                    // metadata leaves 0.
                    durationMs = duration != null ? Long.parseLong(duration) : 0;
                } catch (RuntimeException unreadable) {
                    durationMs = 0;
                } finally {
                    release(retriever);
                }
                // One time per full 250 ms, plus the start. A 1,100 ms video gives 1100/250 = 4,
                // so five times: 0, 0.25, 0.5, 0.75 and 1.0. A zero duration still gives one time,
                // 0.
                final double[] times = new double[(int) (durationMs / 250) + 1];
                for (int i = 0; i < times.length; i++) {
                    times[i] = i * 0.25d;
                }
                // The times listener is always called on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        timesListener.onFrameTimesReady(times);
                    }
                });
            }
        });
    }

    // Extracts the frames of the request's range (at the times set, in ms) and hands each to the listener.
    public void requestFrames(final FrameRangeRequest request) {
        // The times array and the generation are read now, on the caller's thread; a later
        // setFrameTimes doesn't change what these tasks use, but a later cancelRequests makes
        // asked stale.
        final double[] times = this.frameTimes;
        final int asked = this.generation.get();
        if (times == null) {
            return;
        }
        // Walks first to last inclusive in either direction, one task per index. First 5 and last
        // 2 give 5, 4, 3, 2; the loop stops once the previous index was last, so first equal to
        // last runs once.
        int step = request.last >= request.first ? 1 : -1;
        for (int i = request.first; i - step != request.last; i += step) {
            final int index = i;
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Skipped if cancelRequests ran since the request, or if the index lies past
                    // the known times.
                    if (asked != generation.get() || index >= times.length) {
                        return;
                    }
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    Bitmap frame = null;
                    try {
                        retriever.setDataSource(videoPath);
                        // OPTION_CLOSEST_SYNC takes the nearest sync frame, so neighbouring times
                        // can give the same picture.
                        frame = retriever.getFrameAtTime((long) (times[index] * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } catch (RuntimeException unreadable) {
                        frame = null;
                    } finally {
                        release(retriever);
                    }
                    // An unreadable file or a missing frame means that index gets no callback.
                    if (frame == null) {
                        return;
                    }
                    // Scaled to the request's size, with each side at least 1 px.
                    final Bitmap bitmap = Bitmap.createScaledBitmap(frame, Math.max(1, (int) request.width), Math.max(1, (int) request.height), true);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, so a cancel that comes after the
                            // decode still drops the frame; listener is read at this point.
                            if (asked == generation.get() && listener != null) {
                                listener.onThumbnailLoaded(bitmap, index, request.holderHash);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * release() declares IOException, which has to be caught; a failed release is ignored so the
     * task still finishes.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (java.io.IOException ignored) {
        }
    }

    public void load(final Draft draft, final DraftBindable bindable) {
        // A draft with no thumbnail path is left alone, and its cell keeps what it shows.
        if (draft.thumbnailPath == null) {
            return;
        }
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Videos use the platform's MINI_KIND frame; images are sampled down while both
                // sides stay at least sizePx.
                final Bitmap bitmap = draft.isVideo()
                        ? ThumbnailUtils.createVideoThumbnail(draft.thumbnailPath, MediaStore.Images.Thumbnails.MINI_KIND)
                        : ThumbnailDecoder.decode(draft.thumbnailPath, sizePx, sizePx);
                // A failed decode posts nothing.
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled cell may show another draft by now.
                        if (bindable.matchesDraft(draft)) {
                            bindable.setBitmap(draft, bitmap);
                        }
                    }
                });
            }
        });
    }
}
