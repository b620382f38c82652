/*
 * Keeps one loader per user session. loadAll queues one task per request on a single worker
 * thread, so thumbnails are made one at a time in request order. Each task renders its filter over
 * the current picture, or decodes the filter's icon when none is set. A non-null result is posted
 * to the request's listener on the main thread. The single renderer is reused across tasks, and
 * the single worker thread keeps them from overlapping.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.filterkit.filter.VideoFilter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Loads filter thumbnails off the main thread, one loader a session: the picture being edited drawn through each filter
// by the loader's renderer (RenderPipeline), or the filter's icon while no picture is set, handed to the tile or row
// that asked for it.
public final class FilterThumbnailLoader {
    /**
     * Weak keys drop a loader once nothing else references its session.
     */
    private static final Map<UserSession, FilterThumbnailLoader> loaders = new WeakHashMap<>();
    private final ExecutorService executor = newIdleTimingOutExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RenderPipeline renderer;
    // The picture being edited, which each filter's thumbnail shows.
    public volatile Bitmap source;

    private FilterThumbnailLoader() {
        // A square 100 density-independent pixels wide: 300 pixels at density 3.
        int size = (int) (100 * AppContext.get().getResources().getDisplayMetrics().density);
        this.renderer = new RenderPipeline(null, size, size);
    }

    private static ExecutorService newIdleTimingOutExecutor() {
        // One thread and an unbounded queue; with core timeout allowed, the thread exits after 60
        // idle seconds and a new one starts with the next task.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static synchronized FilterThumbnailLoader forSession(UserSession session) {
        FilterThumbnailLoader loader = loaders.get(session);
        if (loader == null) {
            loader = new FilterThumbnailLoader();
            loaders.put(session, loader);
        }
        return loader;
    }

    public void loadAll(List<ThumbnailLoadRequest> requests) {
        for (final ThumbnailLoadRequest request : requests) {
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker thread; a null bitmap means the listener is never called
                    // for this id.
                    final Bitmap bitmap = render(request.id);
                    if (bitmap == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.listener.setIconBitmap(request.id, bitmap);
                        }
                    });
                }
            });
        }
    }

    private Bitmap render(int filterId) {
        // Read once into a local, so a concurrent change to the volatile field cannot mix the icon
        // and picture paths within one call.
        Bitmap picture = this.source;
        if (picture == null) {
            return BitmapFactory.decodeResource(AppContext.get().getResources(), FilterFactory.get().getFilter(filterId).iconRes);
        }
        // The shared renderer's filter is replaced for each task before it renders.
        this.renderer.filter = new VideoFilter(filterId);
        return this.renderer.render(picture);
    }
}
