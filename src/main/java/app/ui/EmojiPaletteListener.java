package app.ui;

// Told of the emoji picked in an emoji palette.
public interface EmojiPaletteListener {
    void onEmojiSelected(String emoji);
}
