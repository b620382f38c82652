package app.ui;

/** The music editor's fast scrubber: dragging it moves the snippet's start through the song, shown on the scrubber and its label. */
public final class SnippetCallbacks implements FastScrubberHost {
    public final MusicStickerEditor editor;

    public SnippetCallbacks(MusicStickerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onScrubStarted() {
        MusicStickerEditor.onScrubStarted(this.editor);
    }

    @Override
    public void onScrubbed(int startTimeMs) {
        this.editor.startTime = startTimeMs;
        this.editor.rangeSelector.positionMs = startTimeMs;
        this.editor.rangeSelector.scrollToMs(startTimeMs);
        this.editor.startTimeLabel.setText(DurationFormatter.formatDuration(startTimeMs));
        // The label takes the highlight colour on a second where one of the song's best-known parts starts.
        boolean iconic = false;
        for (Integer highlightMs : this.editor.track.highlightStartTimesMs) {
            iconic |= highlightMs / 1000 == startTimeMs / 1000;
        }
        this.editor.startTimeLabel.setTextColor(iconic ? this.editor.iconicColor : this.editor.defaultColor);
    }

    @Override
    public void onScrubFinished(int startTimeMs) {
        onScrubbed(startTimeMs);
        MusicStickerEditor.onScrubEnded(this.editor);
    }
}
