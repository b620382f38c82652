package app.ui;

// Told of the emoji picked in an emoji palette.
public interface EmojiSelectListener2 {
    void onEmojiSelected(String emoji);
}
