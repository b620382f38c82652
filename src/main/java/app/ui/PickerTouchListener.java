package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Takes a vertical drag away from the sticker tray's lists for the sheet: when the sheet is not fully raised, or a list at its top is pulled down.
public final class PickerTouchListener implements View.OnTouchListener {
    private final StickerTrayController tray;
    private float lastY;

    public PickerTouchListener(StickerTrayController tray) {
        this.tray = tray;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.tray.onDown(event);
            this.lastY = event.getRawY();
            return false;
        }
        StickerTrayController.detectDirection(this.tray, event);
        boolean pullingDown = event.getRawY() > this.lastY;
        this.lastY = event.getRawY();
        if (!this.tray.isDragging) {
            return false;
        }
        boolean sheetRaised = this.tray.sheetPosition.getCurrentValue() == 0.0d;
        return !sheetRaised || (pullingDown && !this.tray.canScrollUp());
    }
}
