package app.ui;

// A reopened draft becomes the photo under review once review shows.
public final class PendingDraftRunnable implements Runnable {
    public final DrawingEditorController editor;
    public final CaptureDraft draft;

    public PendingDraftRunnable(DrawingEditorController editor, CaptureDraft draft) {
        this.editor = editor;
        this.draft = draft;
    }

    @Override
    public void run() {
        this.editor.mediaContext.photo = this.draft;
        this.editor.bindMedia(CapturedMediaType.PHOTO);
    }
}
