package app.ui;

import com.dalnera.ui.text.ConstrainedEditText;

/** In the hashtag sticker's field the cursor stays after the leading '#', and the suggestions follow the tag typed. */
public final class HashtagEditListener implements EditTextListener {
    private final HashtagStickerController controller;

    public HashtagEditListener(HashtagStickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelectionChanged(ConstrainedEditText view, int selectionStart, int selectionEnd) {
        if (view.getText().length() > 0 && selectionStart < 1) {
            view.setSelection(1, Math.max(selectionEnd, 1));
            return;
        }
        if (view.hasFocus()) {
            OverlayTextWatcher.suggestFor(this.controller, view.getText());
        }
    }
}
