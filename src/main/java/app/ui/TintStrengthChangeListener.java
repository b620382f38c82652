/*
 * Turns the tint strength slider's position into a strength for the side being edited. When the
 * photo's filter group exists and no touch is in progress, it applies the strength and asks for a
 * new frame.
 */
package app.ui;

import android.widget.SeekBar;

import com.dalnera.ui.igeditseekbar.IgEditSeekBar;

// The tint strength slider: each move sets the edited side's strength (0 to 100) on the photo and draws it again.
public final class TintStrengthChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final TintAdjustController controller;

    public TintStrengthChangeListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IgEditSeekBar bar = (IgEditSeekBar) seekBar;
        // Progress counts from the slider's left end, so the point at zeroFraction of the range is
        // subtracted. With range 200 and zeroFraction 0.25, progress 80 gives a strength of 80 −
        // 50 = 30.
        TintAdjustController.setStrength(this.controller, progress - Math.round(bar.zeroFraction * bar.range));
        // During a touch, or before a filter group exists, the strength is only stored and the
        // photo is not drawn again.
        if (this.controller.filterGroup != null && !this.controller.isTouching) {
            TintAdjustController.applyToFilter(this.controller);
            this.controller.callback.requestRender();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
