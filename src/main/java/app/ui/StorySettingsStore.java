/*
 * Keeps the picked sends keyed by purpose in insertion order and runs every registered listener
 * after each change. put notifies even when it replaces an entry under the same key, while remove
 * notifies only when the key was present. getSetting reports whether the key is present, not which
 * setting is stored.
 */
package app.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The sends picked in the recipient picker by what they are for; the picker's list redraws on each change.
public final class StorySettingsStore {
    /**
     * Writes made straight to this public map do not run the listeners; only put and remove
     * notify.
     */
    public final Map<StorySettingKey, StorySetting> settings = new LinkedHashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();

    public void addListener(Runnable listener) {
        this.listeners.add(listener);
    }

    public StorySetting findSetting(StorySettingKey key) {
        return this.settings.get(key);
    }

    public StorySettings getSetting(StorySettingKey key) {
        return this.settings.containsKey(key) ? StorySettings.INCLUDED : StorySettings.NONE;
    }

    public void put(StorySettingKey key, StorySetting setting) {
        this.settings.put(key, setting);
        changed();
    }

    public void remove(StorySettingKey key) {
        if (this.settings.remove(key) != null) {
            changed();
        }
    }

    private void changed() {
        // Iterating a copy lets a listener register another listener while running without a
        // ConcurrentModificationException; a listener added that way first runs on the next
        // change.
        for (Runnable listener : new ArrayList<>(this.listeners)) {
            listener.run();
        }
    }
}
