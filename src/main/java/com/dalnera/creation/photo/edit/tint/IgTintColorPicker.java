/*
 * Adds one circular child view per TintColor, in enum order, and tags each with its enum. A tap
 * goes through pick. Tapping the current colour again, unless it is NONE, only reports
 * onTintColorTappedAgain. Any other tap stores the colour, shows or hides the hint, and reports
 * onTintColorChanged. refresh redraws every circle from currentColor and adjustingShadows, so each
 * setter calls it after storing its value.
 */
package com.dalnera.creation.photo.edit.tint;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.TintColor;
import app.ui.TintColors;

// The tint tool's row of colour circles, one per tint colour: a tap picks that colour (ringed, with the "tap again"
// hint under the row), a tap on the picked colour asks for its strength. The ring is dark for the shadows' colour and
// light for the highlights'.
public class IgTintColorPicker extends LinearLayout {
    public interface OnTintColorChangeListener {
        void onTintColorChanged(int value);

        void onTintColorTappedAgain(int value);
    }

    public TextView tapAgainHint;
    private OnTintColorChangeListener listener;
    /**
     * Starts at 0. pick and refresh compare it with each TintColor's value.
     */
    private int currentColor;
    private boolean adjustingShadows = true;

    public IgTintColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 36 dp to pixels; at density 2 each circle is 72 px, with 72 / 6 = 12 px margins
        // on every side.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (final TintColor tintColor : TintColor.values()) {
            View circle = new View(context);
            circle.setTag(tintColor);
            circle.setContentDescription(tintColor.name());
            circle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the colour's value, not the view, so pick works on the same values
                    // that setCurrentColor accepts.
                    pick(tintColor.value);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            addView(circle, params);
        }
        // Runs after all circles are added, because refresh styles only the existing children,
        // which it finds through their tags.
        refresh();
    }

    private void pick(int value) {
        // NONE is left out so a second tap on it never asks for a strength; it takes the change
        // path again, hides the hint and notifies once more.
        if (value == this.currentColor && value != TintColor.NONE.value) {
            if (this.listener != null) {
                this.listener.onTintColorTappedAgain(value);
            }
            return;
        }
        setCurrentColor(value);
        // The hint and the listener are optional, so each is checked for null.
        if (this.tapAgainHint != null) {
            this.tapAgainHint.setVisibility(value == TintColor.NONE.value ? View.INVISIBLE : View.VISIBLE);
        }
        if (this.listener != null) {
            this.listener.onTintColorChanged(value);
        }
    }

    public void setOnTintColorChangeListener(OnTintColorChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentColor(int value) {
        // Stores the value of the TintColor that TintColors.fromValue returns, not the raw
        // argument, then redraws.
        this.currentColor = TintColors.fromValue(value).value;
        refresh();
    }

    public void setAdjustingShadows(boolean adjustingShadows) {
        this.adjustingShadows = adjustingShadows;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View circle = getChildAt(i);
            TintColor tintColor = (TintColor) circle.getTag();
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(tintColor.color);
            boolean picked = tintColor.value == this.currentColor;
            // A picked circle gets a 3 dp ring, dark when adjusting shadows and light otherwise.
            // The others get a 1 dp 0xFF999999 ring; at density 2 that is 6 px against 2 px.
            shape.setStroke((int) ((picked ? 3 : 1) * getResources().getDisplayMetrics().density),
                    picked ? (this.adjustingShadows ? 0xFF262626 : 0xFFDBDBDB) : 0xFF999999);
            circle.setBackground(shape);
            // Keeps each view's selected state in step with its ring.
            circle.setSelected(picked);
        }
    }
}
