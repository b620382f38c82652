package com.dalnera.creation.base.ui.sliderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// The straighten tool's angle slider, over its ruler: a sideways drag turns the value, -25 to 25 degrees, one degree
// for each tenth of its width; each value set goes to its valueListener.
public class SliderView extends FrameLayout {
    public static final float MAX_VALUE = 25.0f;
    public ValueListener valueListener;
    public float value;
    private float lastX;

    public interface ValueListener {
        void onValueChanged(float value);
    }

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sets the value (clamped), moving the ruler under it, and tells the listener; animate only says the ruler may glide
    // there, which a plain ruler does not.
    public void setValue(float newValue, boolean animate) {
        this.value = Math.max(-MAX_VALUE, Math.min(MAX_VALUE, newValue));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(-this.value * getWidth() / (MAX_VALUE * 4));
        }
        if (this.valueListener != null) {
            this.valueListener.onValueChanged(this.value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.lastX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getWidth() > 0) {
            setValue(this.value - (event.getX() - this.lastX) * 10.0f / getWidth(), false);
            this.lastX = event.getX();
        }
        return true;
    }
}
