package app.ui;

import android.view.View;

// Shows the captured photo in review once its texture container is laid out (posted by CaptureController2).
public final class PreviewRunnable implements Runnable {
    public final ReelComposerPreview preview;
    public final CaptureDraft draft;

    public PreviewRunnable(ReelComposerPreview preview, CaptureDraft draft) {
        this.preview = preview;
        this.draft = draft;
    }

    @Override
    public void run() {
        ReelComposerPreview.initRenderer(this.preview, this.draft);
        this.preview.textureView.setVisibility(View.VISIBLE);
        ReelComposerPreview.markPreviewEnd(this.draft);
    }
}
