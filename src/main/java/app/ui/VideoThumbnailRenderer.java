/*
 * Decodes a recorded video's mini thumbnail on a worker thread, then posts the result to the main
 * thread. There the bitmap is set only if the cell still holds the same video.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Makes the thumbnail of a recorded video off the main thread and shows it in the tray cell that still holds that video.
public final class VideoThumbnailRenderer {
    /**
     * Static, so every renderer shares one worker and decodes run one at a time.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Context context;
    public final int sizePx;
    public final int trayHeight;
    /**
     * Bound to the main looper, so the posted code may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoThumbnailRenderer(Context context, int sizePx, int trayHeight) {
        this.context = context;
        this.sizePx = sizePx;
        this.trayHeight = trayHeight;
    }

    public void bind(final QuestionResponse video, final VideoThumbnailViewHolder holder) {
        // Without a file path there is nothing to decode.
        if (video == null || video.filePath == null) {
            return;
        }
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.filePath, MediaStore.Images.Thumbnails.MINI_KIND);
            this.handler.post(() -> {
                // The holder may have been rebound to another video while the decode ran. The
                // identity check keeps a stale thumbnail out of it, and a null bitmap leaves the
                // cell as it was.
                if (bitmap != null && holder.question == video) {
                    holder.thumbnailView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
