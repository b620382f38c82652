/*
 * A pass-through to Toast.makeText that returns the toast without showing it.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

// Makes toasts, as Toast.makeText does.
public final class Toaster {
    private Toaster() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
