/*
 * Holds string values by key in a plain map; putting a key again replaces its value, and an absent
 * key reads as null.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

// The values a scheduled job is given.
public final class ExtrasBundle {
    private final Map<String, String> values = new HashMap<>();

    public void putString(String key, String value) {
        this.values.put(key, value);
    }

    public String getString(String key) {
        return this.values.get(key);
    }
}
