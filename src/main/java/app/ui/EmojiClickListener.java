/*
 * Handles taps for two kinds of emoji views, and the constructor used decides which. The picker
 * form inserts the tapped view's text into the comment. The palette form reports a fixed emoji to
 * the palette's listener.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

// A tap on an emoji of the picker (or of the version 2 picker's palette) puts it into the comment.
public final class EmojiClickListener implements View.OnClickListener {
    private final EmojiPickerV1Controller controller;
    private final TextView emojiView;
    private final EmojiPaletteAdapter palette;
    private final String emoji;

    public EmojiClickListener(EmojiPickerV1Controller controller, TextView emojiView) {
        this.controller = controller;
        this.emojiView = emojiView;
        // The null fields mark the picker form, so onClick takes the controller branch.
        this.palette = null;
        this.emoji = null;
    }

    public EmojiClickListener(EmojiPaletteAdapter palette, String emoji) {
        this.controller = null;
        this.emojiView = null;
        this.palette = palette;
        this.emoji = emoji;
    }

    @Override
    public final void onClick(View view) {
        // The palette form is tested first. Only a null palette reaches the controller, which is
        // non-null only in the picker form.
        if (this.palette != null) {
            this.palette.listener.onEmojiSelected(this.emoji);
            return;
        }
        // The emoji is read from the view when it is tapped, so it follows whatever text the view
        // shows at that moment.
        this.controller.callbacks.insertText(this.emojiView.getText().toString());
    }
}
