/*
 * Keeps one tray state per user session, stored in the session's services, and holds upload tasks
 * for media items until their upload is started. prepareMedia gives an item a pending id and puts
 * it in the shared pending media store. enqueue parks tasks, and startUpload drains the ones for
 * one item and runs them. Each task hands the item's pending id and this tray to the session's
 * MediaUploadManager.
 */
package app.ui;

import android.content.Context;

import com.dalnera.pendingmedia.store.PendingMediaStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The story tray's pending media for a session: keeps media to share and uploads it ahead, handing on to MediaUploadManager. */
public final class ReelTrayState implements AnalyticsModule {
    private final MediaUploadManager uploadManager;
    private final String moduleName;
    private final List<UploadTask> queue = new ArrayList<>();

    private ReelTrayState(Context context, UserSession userSession, String moduleName) {
        this.uploadManager = MediaUploadManager.getInstance(context, userSession);
        this.moduleName = moduleName;
    }

    public static synchronized ReelTrayState getInstance(Context context, UserSession userSession) {
        return getInstance(context, userSession, "reel_tray");
    }

    /**
     * The module name matters only on the first call for a session. Later calls return the stored
     * instance with the name it was created with.
     */
    public static synchronized ReelTrayState getInstance(Context context, UserSession userSession, String moduleName) {
        ReelTrayState state = userSession.getService(ReelTrayState.class);
        if (state == null) {
            state = new ReelTrayState(context, userSession, moduleName);
            userSession.putService(ReelTrayState.class, state);
        }
        return state;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    public static void prepareMedia(ReelTrayState tray, MediaItem item) {
        // An id is made from System.nanoTime only when one is missing, so preparing the same item
        // twice keeps its first id.
        if (item.pendingId == null) {
            item.pendingId = String.valueOf(System.nanoTime());
        }
        item.pending = true;
        PendingMediaStore.getInstance().put(item.pendingId, item);
    }

    public static UploadTask createUploadTask(ReelTrayState tray, int attempt, MediaItem item, String reason) {
        return new UploadTask(tray, attempt, item, reason);
    }

    public PendingMediaStore getMediaStore(MediaItem item) {
        return PendingMediaStore.getInstance();
    }

    public void update(MediaItem item, ContextScope scope) {
        getMediaStore(item).onMediaUpdated(item);
    }

    public static void enqueue(ReelTrayState tray, UploadTask task) {
        // Producers and startUpload share the queue, so every access locks on the list itself.
        synchronized (tray.queue) {
            tray.queue.add(task);
        }
    }

    /**
     * Tasks for this item are matched by identity and removed under the lock, then run after the
     * lock is released, in the order they were queued. With none queued, a fresh attempt-0 task
     * with reason "start" runs instead.
     */
    public void startUpload(MediaItem item) {
        List<UploadTask> ready = new ArrayList<>();
        synchronized (queue) {
            Iterator<UploadTask> iterator = queue.iterator();
            while (iterator.hasNext()) {
                UploadTask task = iterator.next();
                if (task.item == item) {
                    ready.add(task);
                    iterator.remove();
                }
            }
        }
        if (ready.isEmpty()) {
            createUploadTask(this, 0, item, "start").run();
        }
        for (UploadTask task : ready) {
            task.run();
        }
    }

    public static final class UploadTask implements Runnable {
        public final ReelTrayState tray;
        public final int attempt;
        public final MediaItem item;
        public final String reason;

        UploadTask(ReelTrayState tray, int attempt, MediaItem item, String reason) {
            this.tray = tray;
            this.attempt = attempt;
            this.item = item;
            this.reason = reason;
        }

        @Override
        public void run() {
            // Uses the pending id that prepareMedia assigned, with the tray as the second
            // argument.
            tray.uploadManager.startUpload(item.pendingId, tray);
        }
    }
}
