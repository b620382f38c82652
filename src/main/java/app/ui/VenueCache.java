package app.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The places already loaded in this process, by id.
public final class VenueCache {
    public static final Map<String, Object> venues = new ConcurrentHashMap<>();

    private VenueCache() {
    }
}
