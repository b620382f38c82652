package app.ui;

import android.text.TextWatcher;

// Watches a comment composer's text, counting what was typed and what was taken back.
public interface ComposerTextListener extends TextWatcher {
    int getTypingStats();

    int getEditingStats();
}
