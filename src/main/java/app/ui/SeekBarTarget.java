package app.ui;

import android.widget.SeekBar;

// The story editor's video scrubber: its position in ms, the frame presenter it drives and its seek bar.
public final class SeekBarTarget {
    public int position;
    public ScrubPresenter scrubPresenter;
    public final SeekBar scrubSeekBar;

    public SeekBarTarget(SeekBar scrubSeekBar) {
        this.scrubSeekBar = scrubSeekBar;
    }
}
