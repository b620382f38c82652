package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Takes a vertical drag away from the picker's lists for the sheet: when the sheet is not fully raised, or a list at its top is pulled down.
public final class InterceptTouchListener implements View.OnTouchListener {
    private final AssetPickerSheet sheet;
    private float lastY;

    public InterceptTouchListener(AssetPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.sheet.onDown(event);
            this.lastY = event.getRawY();
            return false;
        }
        AssetPickerSheet.detectGestureDirection(this.sheet, event);
        boolean pullingDown = event.getRawY() > this.lastY;
        this.lastY = event.getRawY();
        if (!this.sheet.isVerticalGesture) {
            return false;
        }
        boolean sheetRaised = this.sheet.sheetSpring.getCurrentValue() == 0.0d;
        return !sheetRaised || (pullingDown && AssetPickerSheet.isListAtTop(this.sheet));
    }
}
