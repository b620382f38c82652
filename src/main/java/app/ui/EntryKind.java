package app.ui;

/** Whether a comment row is the post's caption or an ordinary comment. */
public enum EntryKind {
    Normal,
    Caption
}
