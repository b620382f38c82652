package app.ui;

import android.widget.SeekBar;

// The Lux slider: each move sets the Lux strength on the photo and draws it again.
public final class LuxSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LuxSliderTool tool;

    public LuxSeekBarListener(LuxSliderTool tool) {
        this.tool = tool;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.tool.startValue = progress;
        LuxSliderTool.applyValue(this.tool, progress);
        this.tool.callback.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
