package app.ui;

import android.content.Context;

/** Helpers for saved collections. */
public class CollectionUtil {

    public static boolean canPrefetch(Context p0) {
        return false;
    }

    public static int isEmpty(Object p0) {
        return 0;
    }
}
