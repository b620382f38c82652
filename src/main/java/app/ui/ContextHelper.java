package app.ui;

import android.content.Context;
import android.content.ContextWrapper;

/** Finds a context of a given type behind wrappers; tells whether several accounts are signed in. */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static <T> T findContextOfType(Context context, Class<T> type) {
        while (context != null) {
            if (type.isInstance(context)) {
                return type.cast(context);
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean hasMultipleAccounts() {
        return false;
    }
}
