/*
 * Turns the seek bar's progress into a signed strength by subtracting the bar's zero point, then
 * passes it to the photo tool or the video tool, whichever the constructor was given.
 */
package app.ui;

import android.widget.SeekBar;

import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

// The filter strength slider (0 to 100): each move sets the strength of the photo's filter, or of the video's, and
// draws it again.
public final class StrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final FilterStrengthController photoTool;
    private final FilterStrengthAdjuster videoTool;

    public StrengthSeekBarListener(FilterStrengthController photoTool) {
        this.photoTool = photoTool;
        this.videoTool = null;
    }

    public StrengthSeekBarListener(FilterStrengthAdjuster videoTool) {
        this.photoTool = null;
        this.videoTool = videoTool;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IgEditSeekBar bar = (IgEditSeekBar) seekBar;
        // For example, with range 200 and zeroFraction 0.5, progress 150 gives 150 - round(100) =
        // 50.
        int strength = progress - Math.round(bar.zeroFraction * bar.range);
        if (this.photoTool != null) {
            this.photoTool.strength = strength;
            // The photo strength is always stored, but it is applied to the filter and redrawn
            // only when a filter group exists and touching is false.
            if (this.photoTool.filterGroup != null && !this.photoTool.touching) {
                FilterStrengthController.getPhotoFilter(this.photoTool.filterGroup).setStrength(strength);
                this.photoTool.listener.requestRender();
            }
        } else {
            this.videoTool.currentStrength = strength;
            // On the video path, the value is only stored when no strength listener is set.
            if (this.videoTool.strengthListener != null) {
                this.videoTool.strengthListener.setFilterStrength(strength);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
