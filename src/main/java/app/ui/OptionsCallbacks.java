/*
 * Every method has an empty default, so an implementer overrides only the callbacks it handles,
 * and calls to the rest do nothing.
 */
package app.ui;

import android.net.Uri;

/** What a screen's options and gallery shortcuts call back into. */
public interface OptionsCallbacks {
    default void onPhotoSelected(Uri uri, int rotation, int requestCode, boolean fromCamera, Object extras) {
    }

    default void onVideoSelected(Uri uri, int rotation, boolean fromCamera, Object extras) {
    }

    default void openGallery(Object actionType, String userId, Object extras, Object entryPoint) {
    }

    default void openGallery(Object actionType, int userId, Object extras, Object entryPoint) {
        // The int id becomes its decimal string, so 42 becomes "42". Implementers then only need
        // to override the String overload.
        openGallery(actionType, String.valueOf(userId), extras, entryPoint);
    }

    default void showOptions(Object action, Object source) {
    }

    default void onOptionsOpened(String id) {
    }

    default void openCamera() {
    }

    default void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }
}
