package app.ui;

// One answer a tombstone row offers as a button: its text and the value sent back when chosen.
public final class FeedbackOption {
    public final String text;
    public final String value;

    public FeedbackOption(String text, String value) {
        this.text = text;
        this.value = value;
    }
}
