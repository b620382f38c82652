package app.ui;

/** The music editor whose snippet length the duration picker sets. */
public final class DurationPickerHost {
    public final MusicStickerEditor editor;

    public DurationPickerHost(MusicStickerEditor editor) {
        this.editor = editor;
    }
}
