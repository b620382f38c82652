/*
 * Relays the seek bar's touch events to the host, and sets the controller's tracking flag while a
 * drag is under way.
 */
package app.ui;

import android.widget.SeekBar;

/** The fast scrubber's drags: the bar's progress is the clip's start in milliseconds, handed to the host. */
public final class FastScrubberSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FastScrubberController controller;
    public final FastScrubberHost host;

    public FastScrubberSeekListener(FastScrubberController controller, FastScrubberHost host) {
        this.controller = controller;
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code, such as setProgress calls, are skipped, so the host hears
        // only the user's own moves.
        if (fromUser) {
            this.host.onScrubbed(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.tracking = true;
        this.host.onScrubStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.tracking = false;
        // The final position is read from the bar itself, because the stop event carries no
        // progress value.
        this.host.onScrubFinished(seekBar.getProgress());
    }
}
