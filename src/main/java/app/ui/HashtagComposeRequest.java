package app.ui;

/** Opens the hashtag sticker editor on the camera's editor state machine, with the text to start from (null keeps the editor's). */
public final class HashtagComposeRequest {
    public final String initialText;

    public HashtagComposeRequest(String initialText) {
        this.initialText = initialText;
    }
}
