/*
 * Holds one Android context unchanged; instances come only from of(), because the constructor is
 * private.
 */
package app.ui;

import android.content.Context;

/** The context an update runs in. */
public class ContextScope {
    public final Context context;

    private ContextScope(Context context) {
        this.context = context;
    }

    public static ContextScope of(Context context) {
        return new ContextScope(context);
    }
}
