package app.ui;

import java.util.HashMap;
import java.util.Map;

// The translation id of each item translated, by the item's key.
public final class TranslationRepository {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private TranslationRepository() {
    }

    public static synchronized void save(String itemKey, String translationId) {
        TRANSLATIONS.put(itemKey, translationId);
    }
}
