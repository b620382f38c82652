package app.ui;

import java.util.List;

// Told the assets an emoji and sticker search found for a query, best matches first; screens take them under either name.
public interface EmojiFilterListener {
    default void onFilterResults(String query, List results) {
        onSearchResults(query, results);
    }

    default void onSearchResults(String query, List results) {
    }
}
