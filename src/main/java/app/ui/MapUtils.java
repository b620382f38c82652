package app.ui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// Copies of maps that keep their order; none for null.
public final class MapUtils {
    private MapUtils() {
    }

    public static Map copyOf(Map map) {
        return map == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(map));
    }
}
