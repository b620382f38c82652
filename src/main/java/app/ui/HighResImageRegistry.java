package app.ui;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// Cache keys of feed images the user asked to see at full size while low-data mode is on.
public final class HighResImageRegistry {
    public static Set<String> keys;

    private HighResImageRegistry() {
    }

    public static synchronized void init() {
        if (keys == null) {
            keys = Collections.synchronizedSet(new HashSet<String>());
        }
    }

    public static void add(String cacheKey) {
        init();
        keys.add(cacheKey);
    }
}
