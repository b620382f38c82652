package app.ui;

import android.text.Editable;

/** As a field is typed in, offers hashtag suggestions for the tag before the cursor, or hides them when there is none. */
public final class OverlayTextWatcher extends BaseTextWatcher {
    private final HashtagStickerController controller;

    public OverlayTextWatcher(HashtagStickerController controller) {
        this.controller = controller;
    }

    @Override
    public void afterTextChanged(Editable text) {
        suggestFor(this.controller, text);
    }

    public static void suggestFor(HashtagStickerController controller, Editable text) {
        int start = HashtagStickerController.findHashtagStart(text);
        if (start < 0 || !HashtagStickerController.canAddHashtag(controller, text)) {
            controller.resetSuggestions(false);
            return;
        }
        int end = android.text.Selection.getSelectionEnd(text);
        controller.suggestionsFilter.filter(text.subSequence(start + 1, end).toString());
    }
}
