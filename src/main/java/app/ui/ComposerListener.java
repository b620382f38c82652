/*
 * Every method has a default, so a screen overrides only what it handles; the defaults report no
 * text taken, no pending thread and a null session id.
 */
package app.ui;

/** What a thread or comment composer asks of its screen. */
public interface ComposerListener {
    default boolean isPendingThread() {
        return false;
    }

    default boolean onSendText(String text) {
        return false;
    }

    default void setEmojiBarVisible(boolean visible) {
    }

    default void onGalleryOpened() {
    }

    default void onComposerOpened() {
    }

    default String getSessionId() {
        return null;
    }

    default void onGifSelected(GifItem gifItem) {
    }

    default void onSendPhoto(android.graphics.Bitmap photo) {
    }

    default void onSendLike() {
    }

    default void onCameraClicked() {
    }
}
