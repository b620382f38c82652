package app.ui;

import android.view.View;

// Measures a thread composer's gallery offset once after its parent is laid out, and keeps a closed gallery below the composer.
public final class ComposerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ThreadComposer composer;

    public ComposerLayoutChangeListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        ThreadComposer threadComposer = this.composer;
        threadComposer.composerOffset = threadComposer.inlineGallery.getHeight();
        if (!threadComposer.isCollapsed) {
            threadComposer.inlineGallery.setTranslationY(threadComposer.composerOffset);
        }
    }
}
