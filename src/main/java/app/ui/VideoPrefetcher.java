/*
 * Downloads the first 512 KiB of a video into the cache directory's "video_prefetch" folder, at
 * most once per url. `prefetch` checks its inputs and claims the url in the shared PREFETCHED set
 * under its lock, then queues `download` on one worker thread, so downloads run one at a time in
 * the order they were asked for. A failed download releases the url so a later request can try
 * again.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Fetches the start of a video into the app's cache ahead of playback, once per address, on a worker thread.
public final class VideoPrefetcher {
    /**
     * 512 * 1024 = 524288 bytes; the Range header asks for bytes 0 to 524287.
     */
    private static final int PREFETCH_BYTES = 512 * 1024;
    /**
     * One thread shared by every caller.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Urls that are claimed, queued or done; guarded by locking on the set itself.
     */
    private static final Set<String> PREFETCHED = new HashSet<>();

    private VideoPrefetcher() {
    }

    public static void prefetch(VideoPrefetchRequest request, UserSession session) {
        // Delegates with the session's context.
        prefetch(request, session.context);
    }

    public static void prefetch(final VideoPrefetchRequest request, Context context) {
        if (request.url == null || context == null) {
            return;
        }
        synchronized (PREFETCHED) {
            // `add` returns false for a url already claimed, so a repeat request does nothing.
            if (!PREFETCHED.add(request.url)) {
                return;
            }
        }
        // The folder is worked out here, but it is only created on the worker, inside `download`.
        final File dir = new File(context.getCacheDir(), "video_prefetch");
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The file is named by the url's hash in hex, so the same url always maps to the
                // same file.
                download(request.url, new File(dir, Integer.toHexString(request.url.hashCode())));
            }
        });
    }

    private static void download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Asks for just the start of the video, not the whole file.
            connection.setRequestProperty("Range", "bytes=0-" + (PREFETCH_BYTES - 1));
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                // The count is checked before each read, so the loop stops once at least
                // PREFETCH_BYTES have been written, even if the server sends more.
                while (total < PREFETCH_BYTES && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            // Lets a later `prefetch` of this url run again.
            synchronized (PREFETCHED) {
                PREFETCHED.remove(url);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
