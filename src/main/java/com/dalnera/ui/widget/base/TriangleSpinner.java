package com.dalnera.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

// A drop-down picker drawn as its selected title with a small triangle beside it.
public class TriangleSpinner extends Spinner {
    public TriangleSpinner(Context context) {
        super(context);
    }

    public TriangleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriangleSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
