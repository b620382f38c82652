/*
 * Every request passes through enqueue. An empty url fails at once, and a bitmap already in the
 * memory cache is delivered straight away on the calling thread. Any other request is read on one
 * of three worker threads, decoded and cached, and the result is posted back to the main looper
 * for delivery. While reading, cumulative byte progress is posted to the request's listener. All
 * requests share the memory cache and the table of encoded sizes through the single instance.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The app's image loader: fetches images from the network or disk on worker threads, keeps them in memory, and hands them to views and listeners on the main thread.
public final class ImageLoader2 {
    public static final ImageLoader2 instance = new ImageLoader2();
    public static final ImageLoader2 loader = instance;
    public static final int miniPreviewBlurRadius = 6;

    /**
     * Capacity is in bytes, because sizeOf returns each bitmap's byte count: an eighth of the heap
     * limit, for example 32 MB of a 256 MB limit, capped to int range because LruCache takes an
     * int.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Holds the encoded length of each decoded url. Worker threads write it inside fetch, so every
     * access holds this instance's lock.
     */
    private final Map<String, Long> sizes = new HashMap<>();
    private final ExecutorService workers = Executors.newFixedThreadPool(3);
    /**
     * Deliveries and progress are posted through this handler so listeners and views are only
     * touched on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private ImageLoader2() {
    }

    public final ImageRequest load(String url) {
        return new ImageRequest(url);
    }

    public final ImageRequest newRequest(String url) {
        return new ImageRequest(url);
    }

    public final ImageRequest request(String url) {
        return new ImageRequest(url);
    }

    public final ImageRequestBuilder forUrl(String url) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.url = url;
        return builder;
    }

    /**
     * Returns -1 when the url is null or has not been decoded through fetch.
     */
    public final synchronized long getSize(String url) {
        Long size = url == null ? null : this.sizes.get(url);
        return size == null ? -1L : size.longValue();
    }

    public final Bitmap getCached(String url) {
        return url == null ? null : this.memory.get(url);
    }

    // Gives memory back when the system asks: half the cache when running low, all of it when short.
    public final void trimMemory(int level) {
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            this.memory.evictAll();
        } else if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            this.memory.trimToSize(this.memory.maxSize() / 2);
        }
    }

    public static void loadImage(IgImageView view, String url) {
        view.setUrl(url);
    }

    public static void setAlbumArt(IgImageView view, Object image) {
        view.setUrl(image == null ? null : image.toString());
    }

    public static String toUrl(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }

    final void enqueue(final ImageRequest request) {
        // A request with no url is delivered as a failure synchronously, and its listener never
        // hears onImageLoadStarted.
        if (TextUtils.isEmpty(request.url)) {
            request.deliver(null);
            return;
        }
        // On a cache hit, delivery happens before enqueue returns and onImageLoadStarted is
        // skipped.
        Bitmap cached = this.memory.get(request.url);
        if (cached != null) {
            request.deliver(cached);
            return;
        }
        if (request.listener != null) {
            request.listener.onImageLoadStarted(request);
        }
        this.workers.execute(new Runnable() {
            @Override
            public void run() {
                // A request cancelled while waiting in the queue skips the read entirely; deliver
                // also checks cancelled, so the null result is dropped silently.
                final Bitmap bitmap = request.cancelled ? null : fetch(request);
                ImageLoader2.this.main.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliver(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Blocks the calling thread, and tells no listener or target.
     */
    public final Bitmap fetch(String url) {
        return fetch(new ImageRequest(url));
    }

    private Bitmap fetch(ImageRequest request) {
        String url = request.url;
        // The cache is checked again because another worker may have loaded the same url since the
        // request was queued.
        Bitmap cached = this.memory.get(url);
        if (cached != null) {
            return cached;
        }
        try {
            byte[] bytes = read(request);
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                this.memory.put(url, bitmap);
                synchronized (this) {
                    this.sizes.put(url, (long) bytes.length);
                }
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private byte[] read(final ImageRequest request) throws IOException {
        if (EmojiImages.handles(request.url)) {
            return EmojiImages.png(request.url);
        }
        Uri uri = Uri.parse(request.url);
        InputStream in;
        HttpURLConnection connection = null;
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status outside 200 to 299 counts as failure: 404 / 100 gives 4.
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                return null;
            }
            in = connection.getInputStream();
        } else {
            // A file: uri is opened by its path; any other scheme, or a bare path, is opened as
            // written.
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : request.url;
            in = new FileInputStream(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            int total = 0;
            // Cancelling stops the loop at the next 16 KB chunk, and the bytes read so far are
            // discarded below.
            while ((n = in.read(buffer)) != -1 && !request.cancelled) {
                out.write(buffer, 0, n);
                total += n;
                // The copy is needed because the posted runnable can only capture an effectively
                // final local; successive posts carry running totals such as 16384, then 32768.
                final int progress = total;
                if (request.listener != null) {
                    this.main.post(new Runnable() {
                        @Override
                        public void run() {
                            request.listener.onImageProgress(request, progress);
                        }
                    });
                }
            }
            return request.cancelled ? null : out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
