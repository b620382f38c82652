package app.ui;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// Per-session suggestions for an empty search, by kind, with the cursor of the page they came from.
public final class SuggestionStore {
    private static final Map<UserSession, SuggestionStore> STORES = new WeakHashMap<>();

    private final Map<SuggestionType, List<Object>> items = new EnumMap<>(SuggestionType.class);
    private final Map<SuggestionType, String> cursors = new EnumMap<>(SuggestionType.class);

    public static synchronized SuggestionStore forSession(UserSession session) {
        SuggestionStore store = STORES.get(session);
        if (store == null) {
            store = new SuggestionStore();
            STORES.put(session, store);
        }
        return store;
    }

    public synchronized List<Object> getItems(SuggestionType type) {
        List<Object> list = this.items.get(type);
        return list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
    }

    public synchronized String getCursor(SuggestionType type) {
        return this.cursors.get(type);
    }

    public synchronized void setItems(SuggestionType type, List<?> suggestions, String cursor) {
        this.items.put(type, new ArrayList<Object>(suggestions));
        this.cursors.put(type, cursor);
    }
}
