package app.ui;

// The story the capture reshares goes on the editor's share sheet once review shows.
public final class PendingReelRunnable implements Runnable {
    public final DrawingEditorController editor;
    public final ReelModel reel;

    public PendingReelRunnable(DrawingEditorController editor, ReelModel reel) {
        this.editor = editor;
        this.reel = reel;
    }

    @Override
    public void run() {
        ShareSheet shareSheet = this.editor.shareSheet;
        shareSheet.update(shareSheet.brandedTag, shareSheet.media, this.reel);
    }
}
