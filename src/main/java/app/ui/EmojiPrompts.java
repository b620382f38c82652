package app.ui;

// Comment prompts made of emoji: one emoji, or one emoji repeated.
public final class EmojiPrompts {
    private EmojiPrompts() {
    }

    public static CommentPrompt single(Emoji emoji) {
        return new CommentPrompt(emoji.getKey(), emoji.text);
    }

    public static String repeat(Emoji emoji, int times) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < times; i++) {
            text.append(emoji.text);
        }
        return text.toString();
    }
}
