/*
 * Forwards photo and video picks to the host object when it implements OptionsCallbacks, passing
 * every argument through unchanged.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;

// Hands what a story's menu or the viewer's gallery shortcut picked back to the screen that opened it.
public class ReelOptionsCallback implements OptionsCallbacks {
    public final Object host;
    public final Activity activity;

    public ReelOptionsCallback(Object host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(Uri uri, int rotation, int requestCode, boolean fromCamera, Object extras) {
        // The host is checked on every call, so a null host, or one of another type, just drops
        // the pick.
        if (this.host instanceof OptionsCallbacks) {
            ((OptionsCallbacks) this.host).onPhotoSelected(uri, rotation, requestCode, fromCamera, extras);
        }
    }

    @Override
    public void onVideoSelected(Uri uri, int rotation, boolean fromCamera, Object extras) {
        // The same check as for photos; a video pick carries no request code to forward.
        if (this.host instanceof OptionsCallbacks) {
            ((OptionsCallbacks) this.host).onVideoSelected(uri, rotation, fromCamera, extras);
        }
    }
}
