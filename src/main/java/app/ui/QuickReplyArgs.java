package app.ui;

/** QuickReplyArgs. */
public class QuickReplyArgs {
}
