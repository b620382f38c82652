package app.ui;

// How much room a comment composer's panel (emoji picker, suggestions) takes: one row, or expanded.
public enum CommentStateListener {
    ONE_ROW,
    EXPANDED
}
