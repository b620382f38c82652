package app.ui;

// A comment composer as its emoji pickers see it: they put emoji into its text.
public interface CommentComposerCallbacks {
    void insertText(String text);
}
