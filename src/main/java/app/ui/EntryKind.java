package app.ui;

/** Whether a text entry under a post is its caption or an ordinary comment. */
public enum EntryKind {
    Normal,
    Caption
}
