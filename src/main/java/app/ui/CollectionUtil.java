package app.ui;

import android.content.Context;

public class CollectionUtil {

    public static boolean canPrefetch(Context p0) {
        return false;
    }
}
