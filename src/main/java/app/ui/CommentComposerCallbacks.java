package app.ui;

// A comment composer as its emoji pickers see it: they put emoji into its text, which it is told of as it changes.
public interface CommentComposerCallbacks {
    void insertText(String text);

    default void onTextUpdated(String text) {
    }
}
