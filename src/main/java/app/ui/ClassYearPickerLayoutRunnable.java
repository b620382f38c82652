package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.NumberPicker;

// Once the class-year sheet is laid out, brings the whole sheet, picker and done button, into view.
public final class ClassYearPickerLayoutRunnable implements Runnable {
    public final SelectClassYearBottomSheetFragment fragment;
    public final View view;
    public final NumberPicker picker;

    public ClassYearPickerLayoutRunnable(SelectClassYearBottomSheetFragment fragment, View view, NumberPicker picker) {
        this.fragment = fragment;
        this.view = view;
        this.picker = picker;
    }

    @Override
    public void run() {
        this.view.requestRectangleOnScreen(new Rect(0, 0, this.view.getWidth(), this.view.getHeight()), true);
    }
}
