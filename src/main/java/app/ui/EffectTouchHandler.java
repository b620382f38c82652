package app.ui;

import android.view.MotionEvent;

// The superzoom effect's touches: held back from the preview while the effect picker is scrolling.
public final class EffectTouchHandler implements TouchHandler {
    public final SuperzoomEffectPickerController picker;

    public EffectTouchHandler(SuperzoomEffectPickerController picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return this.picker.recyclerView != null && this.picker.isScrolling();
    }
}
