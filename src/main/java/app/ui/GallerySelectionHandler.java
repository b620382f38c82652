/*
 * load and loadPreview first look up the shared previewCache by medium key. On a miss they decode
 * on the executor, post the bitmap back to the main thread and cache it there. load also records
 * the latest target per key in pendingRequests, so a view rebound while decoding still gets the
 * bitmap, and it binds only a target that still matches the medium. The loadThumbnail and bind
 * overloads all end in load.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;

import com.dalnera.common.gallery.Medium;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads gallery thumbnails off the main thread, scaled to the cell size, keeps them in a shared cache and hands each to the view that still shows its medium.
public final class GallerySelectionHandler {
    /**
     * LruCache counts entries unless sizeOf is overridden, so this holds at most 96 bitmaps,
     * shared by every handler.
     */
    public static final LruCache<String, Bitmap> previewCache = new LruCache<>(96);
    /**
     * Used only on the main thread: put in load, removed in the posted result.
     */
    public static final Map<String, MediaBindable> pendingRequests = new HashMap<>();
    /**
     * A single thread, so decodes run one at a time in the order asked.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Context context;
    public final int sizePx;
    public final int sizeDp;
    public final MediaFilter filter;
    public final boolean isPlaceholder;
    public final boolean isLowQuality;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Where thumbnails are decoded: the shared background thread unless a gallery names its own.
    private final Executor executor;

    public GallerySelectionHandler(Context context, int sizePx, int sizeDp, MediaFilter filter, boolean isPlaceholder, boolean isLowQuality) {
        this.context = context;
        this.sizePx = sizePx;
        this.sizeDp = sizeDp;
        this.filter = filter;
        this.isPlaceholder = isPlaceholder;
        this.isLowQuality = isLowQuality;
        this.executor = EXECUTOR;
    }

    public GallerySelectionHandler(Context context, int sizePx, int sizeDp, Executor executor, boolean isPlaceholder, boolean isLowQuality) {
        this.context = context;
        this.sizePx = sizePx;
        this.sizeDp = sizeDp;
        this.filter = MediaFilter.DEFAULT;
        this.isPlaceholder = isPlaceholder;
        this.isLowQuality = isLowQuality;
        this.executor = executor;
    }

    public GallerySelectionHandler(Context context, int sizePx) {
        this(context, sizePx, sizePx, MediaFilter.DEFAULT, false, false);
    }

    public void loadThumbnail(Medium medium, MediumThumbnailCallback callback) {
        load(medium, callback);
    }

    public void loadThumbnail(final Medium medium, final ThumbnailLoadCallback callback) {
        load(medium, new MediumThumbnailCallback() {
            @Override
            public boolean isBoundTo(Medium other) {
                return medium.equals(other);
            }

            @Override
            public void onThumbnailLoaded(Medium loaded, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
                callback.onThumbnailLoaded(loaded, bitmap);
            }
        });
    }

    public void bind(Medium medium, MediaBindable target) {
        load(medium, target);
    }

    public void load(final Medium medium, final MediaBindable target) {
        final String key = medium.getKey();
        Bitmap cached = previewCache.get(key);
        // A cached bitmap is bound at once, on the caller's thread, with no posting.
        if (cached != null) {
            target.bind(medium, this.isPlaceholder, this.isLowQuality, cached);
            return;
        }
        // A later load for the same key replaces this entry, so the newest target is the one
        // bound.
        pendingRequests.put(key, target);
        this.executor.execute(() -> {
            final Bitmap bitmap = decode(medium);
            this.handler.post(() -> {
                // Removed before the null check, so a failed decode leaves no stale target behind;
                // a failure binds nothing and caches nothing.
                MediaBindable pending = pendingRequests.remove(key);
                if (bitmap == null) {
                    return;
                }
                previewCache.put(key, bitmap);
                // If an earlier result for this key already took the entry, the result falls back
                // to the target that asked for it.
                MediaBindable receiver = pending != null ? pending : target;
                // Guards against a recycled view that now shows another medium.
                if (receiver.matches(medium)) {
                    receiver.bind(medium, this.isPlaceholder, this.isLowQuality, bitmap);
                }
            });
        });
    }

    public void loadPreview(final Medium medium, final PreloadCallback callback) {
        Bitmap cached = previewCache.get(medium.getKey());
        if (cached != null) {
            callback.onPreviewLoaded(medium, cached);
            return;
        }
        this.executor.execute(() -> {
            final Bitmap bitmap = decode(medium);
            this.handler.post(() -> {
                if (bitmap != null) {
                    previewCache.put(medium.getKey(), bitmap);
                }
                // Unlike load, the callback also hears of a failure, as a null bitmap, and no
                // target is recorded.
                callback.onPreviewLoaded(medium, bitmap);
            });
        });
    }

    private Bitmap decode(Medium medium) {
        if (medium.path == null) {
            return null;
        }
        if (medium.isVideo()) {
            // Video thumbnails come at the platform's mini size and are not scaled to sizePx.
            return ThumbnailUtils.createVideoThumbnail(medium.path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first pass only reads the image size into bounds; no pixels are decoded.
        BitmapFactory.decodeFile(medium.path, bounds);
        int sample = 1;
        // Clamped to 1, because with a target of 0 the test below would always hold and sample
        // would keep doubling.
        int target = Math.max(1, this.sizePx);
        // Picks the largest power of two that keeps both sides at or above the target. A 4000 by
        // 3000 photo with target 300 goes to 2, 4 and 8, then stops because 4000/16 = 250 is below
        // 300, giving a 500 by 375 bitmap.
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(medium.path, options);
    }
}
