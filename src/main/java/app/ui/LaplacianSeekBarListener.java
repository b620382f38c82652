package app.ui;

import android.widget.SeekBar;

// The structure slider: each move sets the structure strength on the photo and draws it again.
public final class LaplacianSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LaplacianSliderTool tool;

    public LaplacianSeekBarListener(LaplacianSliderTool tool) {
        this.tool = tool;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.tool.startValue = progress;
        LaplacianSliderTool.applyValue(this.tool, progress);
        this.tool.callback.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
