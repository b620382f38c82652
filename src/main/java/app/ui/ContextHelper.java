package app.ui;

import android.app.Activity;
import android.content.Context;

/** Finds the activity or other context type behind a context. */
public class ContextHelper {

    public static boolean hasMultipleAccounts() {
        return false;
    }

    public static Object findContextOfType(Context p0, Class<Activity> p1) {
        return null;
    }
}
