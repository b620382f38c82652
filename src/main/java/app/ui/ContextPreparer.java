package app.ui;

import android.content.Context;

/** Prepares a context before a screen uses it. */
public class ContextPreparer {

    public static void prepare(Context p0) {
    }
}
