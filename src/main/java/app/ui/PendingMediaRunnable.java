package app.ui;

// The post the story was started from (a reshare) goes on the editor's share sheet once review shows.
public final class PendingMediaRunnable implements Runnable {
    public final DrawingEditorController editor;
    public final Media media;

    public PendingMediaRunnable(DrawingEditorController editor, Media media) {
        this.editor = editor;
        this.media = media;
    }

    @Override
    public void run() {
        ShareSheet shareSheet = this.editor.shareSheet;
        shareSheet.update(shareSheet.brandedTag, this.media, shareSheet.reel);
    }
}
