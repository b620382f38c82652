package app.ui;

// Whether a text entry under a post is its caption or a comment.
public enum EntryKind {
    Caption,
    Comment
}
