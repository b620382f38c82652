package app.ui;

import android.graphics.drawable.Drawable;

// Told which variant of an emoji was picked from its popup, with the picture of it.
public interface EmojiPickCallback {
    void onEmojiPicked(EmojiUtil emoji, Drawable drawable);
}
