package app.ui;

/** MentionSpan. */
public class MentionSpan {
}
