/*
 * Loads the newest photos and videos from the device's shared media store on a new background
 * thread and posts the result to the main thread. A loader built with a medium listener returns
 * Medium records filtered by type, age, video length and folder; otherwise it returns content URIs
 * only. release or pause sets a volatile flag that stops the scan and drops delivery.
 */
package app.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import android.support.v4.app.LoaderManager;

import com.dalnera.common.gallery.Medium;

import java.util.ArrayList;
import java.util.List;

// Loads the device's newest photos and videos off the main thread and hands their addresses to its listener on the main thread.
public final class MediaCleanup {
    // Told of the photos and videos found, newest first.
    public interface Listener {
        void onMediaLoaded(List<Uri> media);
    }

    // Told of the gallery's photos and videos as media, newest first.
    public interface MediumListener {
        void onMediumsLoaded(List<Medium> media);
    }

    public final Context context;
    public final int limit;
    public final Listener listener;
    public MediumListener mediumListener;
    public MediaFilter filter = MediaFilter.DEFAULT;
    public long sinceSeconds;
    // A video's length bounds (none at 0 or below) and the one folder to load from (all when null).
    public long minDurationMs;
    public long maxDurationMs;
    public String bucketName;
    public boolean isLoaded;
    private volatile boolean cancelled;

    public MediaCleanup(Context context, int limit, Listener listener) {
        // Falls back to the given context when it has no application context; the background query
        // uses this context's content resolver.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.limit = limit;
        this.listener = listener;
    }

    /**
     * The URI listener stays null here, so load must take the medium path. sinceSeconds bounds
     * DATE_ADDED, which the media store keeps in seconds since the epoch, so 0 admits every item.
     */
    public MediaCleanup(Context context, LoaderManager loaderManager, MediaFilter filter, int limit, int sinceSeconds, boolean includeHidden, boolean folderOption, MediumListener listener, long minDurationMs, long maxDurationMs, String bucketName) {
        this(context, limit, null);
        this.filter = filter;
        this.sinceSeconds = sinceSeconds;
        this.mediumListener = listener;
        this.minDurationMs = minDurationMs;
        this.maxDurationMs = maxDurationMs;
        this.bucketName = bucketName;
    }

    /**
     * Same effect as release; calling load again starts a new scan.
     */
    public static void pause(MediaCleanup loader) {
        release(loader);
    }

    /**
     * A set medium listener wins; otherwise the URI listener is used. Clearing cancelled first
     * lets a released loader run again.
     */
    public final void load() {
        if (this.mediumListener != null) {
            loadMedia();
            return;
        }
        this.cancelled = false;
        // Bound to the main looper so the listener runs on the main thread whatever thread calls
        // load.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Uri> media = query();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before delivery, so a release made while
                        // the query runs drops the result and leaves isLoaded unchanged.
                        if (!MediaCleanup.this.cancelled) {
                            MediaCleanup.this.isLoaded = true;
                            MediaCleanup.this.listener.onMediaLoaded(media);
                        }
                    }
                });
            }
        }).start();
    }

    private List<Uri> query() {
        List<Uri> media = new ArrayList<>();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        // Keeps only image or video rows, passed as bound arguments; other files on the external
        // volume are excluded.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] selectionArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor cursor = this.context.getContentResolver().query(filesUri, new String[]{MediaStore.Files.FileColumns._ID}, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            // Rows come newest first, so stopping at limit keeps the newest ones; a limit of 0 or
            // less yields an empty list. A cancel stops the scan between rows.
            while (cursor != null && cursor.moveToNext() && media.size() < this.limit && !this.cancelled) {
                media.add(ContentUris.withAppendedId(filesUri, cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            // A failing query returns whatever URIs were gathered before the failure, possibly
            // none, instead of throwing.
            return media;
        }
        return media;
    }

    private void loadMedia() {
        this.cancelled = false;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Medium> media = queryMedia();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!MediaCleanup.this.cancelled) {
                            MediaCleanup.this.isLoaded = true;
                            MediaCleanup.this.mediumListener.onMediumsLoaded(media);
                        }
                    }
                });
            }
        }).start();
    }

    private List<Medium> queryMedia() {
        List<Medium> media = new ArrayList<>();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        String types;
        // Photos only, videos only, or both for DEFAULT and any other value.
        switch (this.filter) {
            case PHOTOS_ONLY:
                types = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                break;
            case VIDEOS_ONLY:
                types = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                break;
            default:
                types = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
                break;
        }
        String selection = "(" + types + ") AND " + MediaStore.MediaColumns.DATE_ADDED + ">=?";
        String[] selectionArgs = {String.valueOf(this.sinceSeconds)};
        // The reads below depend on this order, index 0 for the id through 9 for the duration.
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DURATION};
        try (Cursor cursor = this.context.getContentResolver().query(filesUri, columns, selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && media.size() < this.limit && !this.cancelled) {
                long id = cursor.getLong(0);
                boolean video = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                // The id is narrowed to int for the Medium, while the content URI uses the full
                // long id.
                Medium medium = new Medium((int) id, video ? Medium.TYPE_VIDEO : Medium.TYPE_PHOTO, cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), ContentUris.withAppendedId(filesUri, id));
                // A video's length, which its cell shows.
                medium.durationMs = cursor.getInt(9);
                // Since && binds tighter than ||, the length bounds apply only to videos while the
                // folder check applies to photos too. With minDurationMs 3000 and maxDurationMs 0,
                // a 2500 ms video is skipped and a 60000 ms one kept. Skipped rows do not count
                // toward limit.
                if (video && (this.minDurationMs > 0 && medium.durationMs < this.minDurationMs || this.maxDurationMs > 0 && medium.durationMs > this.maxDurationMs)
                        || this.bucketName != null && !this.bucketName.equals(medium.bucketName)) {
                    continue;
                }
                media.add(medium);
            }
        }
        return media;
    }

    /**
     * Accepts null; the volatile flag is seen by the worker at its next row check.
     */
    public static void release(MediaCleanup loader) {
        if (loader != null) {
            loader.cancelled = true;
        }
    }
}
