/*
 * Every entry point wraps a start call in a catch of ActivityNotFoundException and returns a
 * boolean that is true when the start call returned. Starts from a context, an activity or a Uri
 * go through launch, while fragment starts and starts for a result call the fragment or activity
 * directly. The single instance that Provider hands out is needed only for startForResult, the one
 * instance method.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

// Starts activities and reports, instead of crashing, when nothing on the device handles the intent.
public final class ActivityLauncher {
    public static final Provider provider = new Provider();
    private static final ActivityLauncher INSTANCE = new ActivityLauncher();

    private ActivityLauncher() {
    }

    public static boolean launch(Intent intent, Context context) {
        try {
            // A context that is not an activity, such as the application context, has no task to
            // start into, so the new-task flag is added; this changes the caller's own intent
            // object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean startActivity(Intent intent, Context context) {
        return launch(intent, context);
    }

    public static boolean startActivity(Intent intent, Fragment fragment) {
        try {
            fragment.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean launchFromActivity(Intent intent, Activity activity) {
        return launch(intent, activity);
    }

    /**
     * Wraps the Uri in a view intent, so the result is false when no app on the device can open
     * that kind of link.
     */
    public static boolean openUri(Uri uri, Context context) {
        return launch(new Intent(Intent.ACTION_VIEW, uri), context);
    }

    public static boolean tryStartForResult(Intent intent, int requestCode, Fragment fragment) {
        try {
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * This is the only instance method, reached through provider.get().
     */
    public boolean startForResult(Intent intent, int requestCode, Activity activity) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // Hands out the launcher.
    public static final class Provider {
        public ActivityLauncher get() {
            return INSTANCE;
        }
    }
}
