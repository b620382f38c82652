package app.ui;

import android.widget.SeekBar;

// Follows the album's filter strength slider: each move sets the strength on every item and redraws the previews.
public final class StrengthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AlbumFilterStrengthController controller;

    public StrengthSeekListener(AlbumFilterStrengthController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.controller.strength = progress;
        this.controller.enableEffect();
        this.controller.fragment.mRenderViewController.initializeItems();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
