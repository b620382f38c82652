package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads the filter list's thumbnails off the main thread, one loader a session: each filter's icon, handed to the row
// that asked for it.
public final class ThumbnailLoader2 {
    private static final Map<UserSession, ThumbnailLoader2> loaders = new WeakHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ThumbnailLoader2 forSession(UserSession session) {
        ThumbnailLoader2 loader = loaders.get(session);
        if (loader == null) {
            loader = new ThumbnailLoader2();
            loaders.put(session, loader);
        }
        return loader;
    }

    public void loadAll(List<ThumbnailLoadRequest> requests) {
        for (final ThumbnailLoadRequest request : requests) {
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapFactory.decodeResource(AppContext.get().getResources(), FilterFactory.get().getFilter(request.id).iconRes);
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
}
