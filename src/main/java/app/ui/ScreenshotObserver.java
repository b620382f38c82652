/*
 * While resumed, it observes external images and reads each changed item's display name. A name
 * containing "screenshot" becomes lastScreenshotUri and adds one to screenshotCount. onPause
 * unregisters, and onDestroy also drops the activity so later callbacks do nothing.
 */
package app.ui;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

// Watches the device's images while its screen is shown and keeps the screenshots taken meanwhile.
public final class ScreenshotObserver extends BaseController {
    public Activity activity;
    public Uri lastScreenshotUri;
    public int screenshotCount;
    private boolean registered;
    /**
     * The main looper's handler makes onChange, and so every field update, run on the main thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            onImageAdded(uri);
        }
    };

    public ScreenshotObserver(Activity activity) {
        this.activity = activity;
    }

    public static ScreenshotObserver create(Activity activity) {
        return new ScreenshotObserver(activity);
    }

    public void onImageAdded(Uri uri) {
        // A change with no URI is ignored, as is any change after onDestroy.
        if (uri == null || this.activity == null) {
            return;
        }
        String name = null;
        // Only DISPLAY_NAME is asked for, so it is column 0.
        Cursor cursor = this.activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                // An empty cursor leaves name null, so nothing is counted.
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Lowercasing with Locale.US keeps the match independent of the device locale;
        // "Screenshot_1.png" matches.
        if (name != null && name.toLowerCase(Locale.US).contains("screenshot")) {
            this.lastScreenshotUri = uri;
            this.screenshotCount++;
        }
    }

    @Override
    public void onResume() {
        // The flag makes repeated onResume calls register only once.
        if (this.activity != null && !this.registered) {
            this.activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.observer);
            this.registered = true;
        }
    }

    @Override
    public void onPause() {
        if (this.activity != null && this.registered) {
            this.activity.getContentResolver().unregisterContentObserver(this.observer);
            this.registered = false;
        }
    }

    @Override
    public void onDestroy() {
        // This runs before the activity is cleared because onPause needs the activity to
        // unregister.
        onPause();
        this.activity = null;
    }
}
