/*
 * Each method returns true when the start call went through. It returns false when no activity
 * matched, after logging a warning under the IntentUtils tag.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

// Starts activities and opens links, without crashing when nothing can handle them.
public final class IntentUtils {
    private static final String TAG = "IntentUtils";

    private IntentUtils() {
    }

    public static boolean startActivity(Intent intent, Context context) {
        try {
            // A context that is not an activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is added; the flag goes onto the caller's own intent.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
            return false;
        }
    }

    public static boolean startActivityForResult(Intent intent, int requestCode, Fragment fragment) {
        try {
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
            return false;
        }
    }

    public static boolean openUri(Uri uri, Fragment fragment) {
        // A fragment without a context starts nothing and yields false; otherwise the uri opens as
        // an ACTION_VIEW intent through startActivity.
        Context context = fragment.getContext();
        return context != null && startActivity(new Intent(Intent.ACTION_VIEW, uri), context);
    }
}
