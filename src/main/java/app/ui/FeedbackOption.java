package app.ui;

// One answer offered by a feed poll or feedback prompt: the text shown and the value sent back.
public final class FeedbackOption {
    public String text;
    public String value;
}
