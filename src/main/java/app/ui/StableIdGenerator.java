package app.ui;

import java.util.HashMap;
import java.util.Map;

// Gives each string key a stable numeric id for adapters with stable ids.
public final class StableIdGenerator {
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId;

    public StableIdGenerator() {
        this(0L);
    }

    public StableIdGenerator(long firstId) {
        this.nextId = firstId;
    }

    public long idFor(String key) {
        Long id = this.ids.get(key);
        if (id == null) {
            id = this.nextId++;
            this.ids.put(key, id);
        }
        return id;
    }

    public long generate(String key) {
        return idFor(key);
    }
}
