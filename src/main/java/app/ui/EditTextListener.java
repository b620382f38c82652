package app.ui;

import com.dalnera.ui.text.ConstrainedEditText;

/** Told when the selection of a sticker editor's field moves. */
public interface EditTextListener {
    void onSelectionChanged(ConstrainedEditText view, int selectionStart, int selectionEnd);
}
