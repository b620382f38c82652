package app.ui;

import android.widget.SeekBar;

import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

// An adjustment's slider: each move sets the adjustment's value (the slider's position less its zero) on the photo
// and draws it again.
public final class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AdjustFilterController tool;

    public AdjustSeekBarListener(AdjustFilterController tool) {
        this.tool = tool;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IgEditSeekBar bar = (IgEditSeekBar) seekBar;
        this.tool.strength = progress - Math.round(bar.zeroFraction * bar.range);
        AdjustFilterController.setAdjustValue(this.tool, this.tool.strength);
        this.tool.listener.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
