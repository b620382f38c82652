package app.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

// Loads the device's newest photos and videos off the main thread and hands their addresses to its listener on the main thread.
public final class MediaCleanup {
    // Told of the photos and videos found, newest first.
    public interface Listener {
        void onMediaLoaded(List<Uri> media);
    }

    public final Context context;
    public final int limit;
    public final Listener listener;
    public boolean isLoaded;
    private volatile boolean cancelled;

    public MediaCleanup(Context context, int limit, Listener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.limit = limit;
        this.listener = listener;
    }

    public final void load() {
        this.cancelled = false;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Uri> media = query();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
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
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] selectionArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor cursor = this.context.getContentResolver().query(filesUri, new String[]{MediaStore.Files.FileColumns._ID}, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && media.size() < this.limit && !this.cancelled) {
                media.add(ContentUris.withAppendedId(filesUri, cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            return media;
        }
        return media;
    }

    public static void release(MediaCleanup loader) {
        if (loader != null) {
            loader.cancelled = true;
        }
    }
}
