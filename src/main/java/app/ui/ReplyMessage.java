package app.ui;

/** A reply typed to a story item: its text and optional metadata. */
public class ReplyMessage {
    public final String text;
    public final String metadata;

    public ReplyMessage(String text, String metadata) {
        this.text = text;
        this.metadata = metadata;
    }
}
