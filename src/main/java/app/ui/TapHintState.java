/*
 * Decides when the tap hint shows and which string it uses.
 */
package app.ui;

import info.greensoft.igplus.R;

public class TapHintState extends HintBase {
    private boolean dismissed;

    public TapHintState(final CyclingDrawable drawable) {
        super(drawable);
    }

    @Override // HintBase
    public void dismiss() {
        this.dismissed = true;
    }

    @Override // HintBase
    public int getHintResId() {
        return R.string.sticker_tap_for_more;
    }

    @Override // HintBase
    public boolean shouldShow() {
        // The hint is hidden when it is not visible or is suppressed, with one frame or none, or
        // once dismiss has run.
        if (!super.visible || this.suppressed || this.cycler.frames.size() <= 1 || this.dismissed) {
            return false;
        }
        return true;
    }
}
