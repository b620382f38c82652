package app.ui;

/** The music editor's scrubber: a drag pauses the song, and where it stops becomes the snippet's start. */
public final class MusicScrubberHost implements ScrubberHost {
    public final MusicStickerEditor editor;

    public MusicScrubberHost(MusicStickerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onScrubStart() {
        MusicStickerEditor.onScrubStarted(this.editor);
    }

    @Override
    public void onScrubEnd(int positionMs) {
        this.editor.startTime = positionMs;
        MusicStickerEditor.onScrubEnded(this.editor);
    }
}
