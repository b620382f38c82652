package app.ui;

// A ready-made comment a live viewer can send with one tap: its key for logging and its text.
public final class CommentPrompt {
    public final String key;
    public final String text;

    public CommentPrompt(String key, String text) {
        this.key = key;
        this.text = text;
    }
}
