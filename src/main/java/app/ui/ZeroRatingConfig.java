package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Zero-rating (free data) switches the carrier configuration turns on, by name. */
public final class ZeroRatingConfig {
    private final Map<String, Boolean> switches = new HashMap<>();

    public void set(String name, boolean enabled) {
        this.switches.put(name, enabled);
    }

    public boolean getBoolean(String name) {
        Boolean value = this.switches.get(name);
        return value != null && value;
    }

    public boolean isEnabled(String name) {
        return getBoolean(name);
    }
}
