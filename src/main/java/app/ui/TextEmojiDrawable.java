package app.ui;

import android.content.Context;

// An emoji placed on the story as text, drawn in the device's emoji font.
public final class TextEmojiDrawable extends TextDrawable {
    public TextEmojiDrawable(Context context, int maxWidth) {
        super(context, maxWidth);
    }
}
