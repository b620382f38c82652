package app.ui;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dalnera.common.gallery.Draft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Decodes a draft's thumbnail off the main thread, a frame for a video, and hands it to the cell that still shows that draft.
public final class ThumbnailLoader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int sizePx;

    public ThumbnailLoader(int sizePx) {
        this.sizePx = sizePx;
    }

    public void load(final Draft draft, final DraftBindable bindable) {
        if (draft.thumbnailPath == null) {
            return;
        }
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = draft.isVideo()
                        ? ThumbnailUtils.createVideoThumbnail(draft.thumbnailPath, MediaStore.Images.Thumbnails.MINI_KIND)
                        : ThumbnailDecoder.decode(draft.thumbnailPath, sizePx, sizePx);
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
