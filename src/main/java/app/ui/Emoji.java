/*
 * The comment prompt emoji, each stored as its UTF-16 surrogate-pair text. getKey derives a key by
 * wrapping that text in EmojiUtil.
 */
package app.ui;

// The emoji a live viewer's comment prompts offer.
public enum Emoji {
    LAUGHING("\ud83d\ude02"),
    HEART_EYES("\ud83d\ude0d"),
    WAVE("\ud83d\udc4b"),
    THUMBS_UP("\ud83d\udc4d"),
    FACE_KISS("\ud83d\ude18"),
    SMILING_FACE_EYES("\ud83d\ude0a"),
    EYES("\ud83d\udc40");

    public final String text;

    Emoji(String text) {
        this.text = text;
    }

    public String getKey() {
        // Each call builds a new EmojiUtil, so the key is derived again every time.
        return new EmojiUtil(this.text).key;
    }
}
