package app.ui;

/** A screen that shows a comment thread and can be scrolled back to its top. */
public interface CommentThreadDelegate extends BackPressListener {
    default void scrollToTop() {
    }

    default void onComposerOpened() {
    }

    default boolean handleBackPressed() {
        return false;
    }
}
