package app.ui;

// Hands the thread screen's resume and destroy, and the keyboard's coming and going, on to its composer.
public final class LifecycleCallback implements EditorStateListener, LifecycleListener {
    public final ThreadComposer composer;

    public LifecycleCallback(ThreadComposer composer) {
        this.composer = composer;
    }

    public final void onResume() {
        this.composer.onResume();
    }

    public final void onDestroy() {
        this.composer.onDestroy();
    }

    // The emoji bar follows the keyboard; a gallery asked for while the keyboard was up opens once it has gone, and
    // the keyboard coming up (a finger on a field that kept its focus) closes an open gallery.
    @Override
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean visible) {
        this.composer.keyboardVisible = visible;
        ThreadComposer.updateEmojiBarMargin(this.composer);
        if (!visible && this.composer.hidePending) {
            this.composer.hidePending = false;
            ThreadComposer.openGallery(this.composer);
        } else if (visible) {
            this.composer.hideGallery();
        }
    }
}
