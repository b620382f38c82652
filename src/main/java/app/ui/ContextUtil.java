package app.ui;

import android.content.Context;
import android.content.ContextWrapper;

// Finds the context of a given kind (an Activity, say) behind a view's context, unwrapping context wrappers.
public final class ContextUtil {
    private ContextUtil() {
    }

    public static Object findInstance(Context context, Class<?> type) {
        while (context != null) {
            if (type.isInstance(context)) {
                return context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
