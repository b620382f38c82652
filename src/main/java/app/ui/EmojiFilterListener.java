package app.ui;

import java.util.List;

// Told the assets an emoji and sticker search found for a query, best matches first.
public interface EmojiFilterListener {
    void onFilterResults(String query, List results);
}
