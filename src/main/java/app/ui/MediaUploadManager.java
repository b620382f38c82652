/*
 * Keeps one uploader per UserSession as a session service and sends MediaItems to media/upload/ as
 * POST requests. enqueue gives an item a pending id, stores it in PendingMediaStore and starts it.
 * startUpload reads the item back by that id, checks connectivity and the item's state, builds the
 * request, and records success or failure on the item in the callback. Each change is announced
 * with a PendingMediaEvent; retry counts the attempt and re-enqueues an item the store no longer
 * holds.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalnera.pendingmedia.store.PendingMediaStore;

// Uploads a session's pending media: keeps each item in the pending media store and sends it, with its file, to the backend when there is a connection.
public final class MediaUploadManager {
    public final Context context;
    public final UserSession session;

    private MediaUploadManager(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    /**
     * synchronized, so two callers cannot both create and register a manager. The application
     * context is kept when present, otherwise the given context.
     */
    public static synchronized MediaUploadManager getInstance(Context context, UserSession session) {
        MediaUploadManager manager = session.getService(MediaUploadManager.class);
        if (manager == null) {
            manager = new MediaUploadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context, session);
            session.putService(MediaUploadManager.class, manager);
        }
        return manager;
    }

    public void enqueue(MediaItem media, AnalyticsModule module) {
        if (media.pendingId == null) {
            // The nanoTime id is kept once set, so enqueuing again reuses it and replaces the
            // stored entry.
            media.pendingId = String.valueOf(System.nanoTime());
        }
        media.pending = true;
        // The item is stored before startUpload, because startUpload reads it back from the store
        // by id.
        PendingMediaStore.getInstance().put(media.pendingId, media);
        startUpload(media.pendingId, module);
        EventBus.INSTANCE.post(new PendingMediaEvent());
    }

    // False when the item can't be sent now: there is no connection.
    public boolean startUpload(String pendingId, AnalyticsModule module) {
        final MediaItem media = PendingMediaStore.getInstance().get(pendingId);
        if (media == null) {
            return true;
        }
        ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        // With no connection the item is marked failed and nothing is sent.
        if (network == null || !network.isConnected()) {
            media.uploadFailed = true;
            return false;
        }
        // No second request is made for an item that is already complete or uploading.
        if (media.isComplete() || media.isUploading()) {
            return true;
        }
        media.uploading = true;
        media.uploadFailed = false;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session).configurePost().path("media/upload/")
                .addParam("upload_id", media.pendingId)
                .addParam("media_type", media.videoMedia ? "2" : "1")
                .addParam("module", module != null ? module.getModuleName() : "")
                .addParam("caption", media.caption != null ? media.caption : "")
                .setResponseParser(ApiResponse.class).disableCache();
        // The photo or video goes with its metadata; a story with its audience and its stickers.
        if (media.filePath != null && new java.io.File(media.filePath).isFile()) {
            // The file is attached only when the path names an existing regular file; otherwise
            // only the metadata is sent.
            builder.addFile("file", new java.io.File(media.filePath));
        }
        if (media.audience.isCloseFriendsOnly()) {
            builder.addParam("audience", "besties");
        }
        java.util.List<ReelMention> stickers = media.findLayers(ReelMention.class);
        if (!stickers.isEmpty()) {
            // Mention layers go as JSON under story_stickers, and the field is left out when there
            // are none.
            builder.addParam("story_stickers", ReelMention.toJson(stickers));
        }
        ApiRequest request = builder.build();
        request.listener = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // On success the pending id becomes the upload id and the status becomes UPLOADED.
                media.setUploadId(media.pendingId);
                media.setUploadStatus(MediaStatus.UPLOADED);
                EventBus.INSTANCE.post(new PendingMediaEvent());
            }

            @Override
            public void onFail(ApiError error) {
                // Failure clears uploading, so a later startUpload or retry can send the item
                // again.
                media.uploading = false;
                media.uploadFailed = true;
                EventBus.INSTANCE.post(new PendingMediaEvent());
            }
        };
        request.execute();
        return true;
    }

    // Sends a failed or stalled item again, counting the attempt against its retry limit.
    public void retry(MediaItem media, AnalyticsModule module) {
        // The attempt is counted before sending, even if the item then proves to be offline.
        media.retryCount++;
        media.uploadFailed = false;
        // An item with no id, or one the store no longer holds, goes through enqueue to be stored
        // again; otherwise it restarts in place.
        if (media.pendingId == null || PendingMediaStore.getInstance().get(media.pendingId) == null) {
            enqueue(media, module);
        } else {
            startUpload(media.pendingId, module);
        }
    }
}
