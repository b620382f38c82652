package app.ui;

import java.util.EnumMap;
import java.util.Map;

/** Media preview configurations by key, and whether a session is sharing to more than one place. */
public final class ConfigStore {
    private static final Map<ConfigKey, ConfigStore> STORES = new EnumMap<>(ConfigKey.class);

    public final ConfigKey key;
    public boolean enabled;

    private ConfigStore(ConfigKey key) {
        this.key = key;
    }

    public static synchronized ConfigStore get(ConfigKey key) {
        ConfigStore store = STORES.get(key);
        if (store == null) {
            store = new ConfigStore(key);
            STORES.put(key, store);
        }
        return store;
    }

    public static boolean isSharing(Object session) {
        return false;
    }
}
