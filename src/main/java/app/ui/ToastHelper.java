/*
 * Shows short toasts through one path. Every show, showToast and showWithOffset variant ends in
 * show(context, text, duration, yOffset), which drops calls with a null context or text. Calls
 * made off the main thread are posted to the main looper. Variants without a context use
 * AppContext.get(), resource variants resolve the string first, and the defaults are LENGTH_SHORT
 * with no offset.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

// Shows short toasts on the main thread, from a string or a string resource.
public final class ToastHelper {
    private ToastHelper() {
    }

    private static Context appContext() {
        return AppContext.get();
    }

    // Makes the toast, shows it and hands it back (its maker may cancel it for the next).
    public static Toast makeToast(Context context, CharSequence text, int duration, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration);
        // An offset of 0 keeps the system's default placement. Any other value pins the toast
        // bottom-centre, raised yOffset pixels from the bottom.
        if (yOffset != 0) {
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        }
        toast.show();
        return toast;
    }

    public static void show(final Context context, final CharSequence text, final int duration, final int yOffset) {
        if (context == null || text == null) {
            return;
        }
        // On a thread with no looper, myLooper() is null and differs from the main looper, so that
        // call is posted too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(context, text, duration, yOffset);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeToast(context, text, duration, yOffset);
                }
            });
        }
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, 0);
    }

    public static void show(Context context, int resId) {
        // A null context returns before getString. The resolved string then passes through the
        // same null checks.
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(CharSequence text) {
        // If AppContext.get() returns null, the null check in show makes this a quiet no-op.
        show(appContext(), text);
    }

    public static void show(int resId) {
        show(appContext(), resId);
    }

    public static void showToast(int resId) {
        show(appContext(), resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastMessage(CharSequence text) {
        show(appContext(), text);
    }

    public static void showToastResource(int resId) {
        show(appContext(), resId);
    }

    public static void showWithOffset(Context context, CharSequence text, int duration, int yOffset) {
        show(context, text, duration, yOffset);
    }
}
