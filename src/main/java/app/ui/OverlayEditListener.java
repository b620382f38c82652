package app.ui;

import com.dalnera.ui.text.ConstrainedEditText;

/** The cursor moving in the text field offers suggestions for the hashtag it now stands in. */
public final class OverlayEditListener implements EditTextListener {
    private final HashtagStickerController controller;

    public OverlayEditListener(HashtagStickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelectionChanged(ConstrainedEditText view, int selectionStart, int selectionEnd) {
        if (view.hasFocus()) {
            OverlayTextWatcher.suggestFor(this.controller, view.getText());
        }
    }
}
