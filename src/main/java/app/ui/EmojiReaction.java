package app.ui;

/** The emojis of a thread's emoji bar, in the order the bar shows them. */
public enum EmojiReaction {
    HEART("\u2764\ufe0f"),
    LAUGHING("\ud83d\ude02"),
    HEART_EYES("\ud83d\ude0d"),
    SURPRISED("\ud83d\ude2e"),
    CRYING("\ud83d\ude22"),
    ANGRY("\ud83d\ude21"),
    THUMBS_UP("\ud83d\udc4d");

    private final String unicode;

    EmojiReaction(String unicode) {
        this.unicode = unicode;
    }

    public String getUnicode() {
        return this.unicode;
    }
}
